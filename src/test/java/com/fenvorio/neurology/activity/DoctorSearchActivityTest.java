package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.econindex.DoctorSearchConditionActivity;
import com.fenvorio.neurology.bean.DoctorForZZ;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Account;

/** 转诊找医生：按姓名搜索、查看更多、高级搜索、选定医生交回转诊页 */
public class DoctorSearchActivityTest extends StandInTestCase {
	MainActivity main;

	@Before
	public void addDoctors() throws Exception {
		server.addAccount("13300133006", "pw133006", "赵医生");
		for (int i = 1; i <= 12; i++) {
			server.addAccount(String.format("135001350%02d", i), "pw", String.format("李医生%02d", i))
					.doctor.put("hospitalName", "北京天坛医院");
		}
		Account zhang = server.addAccount("13500135099", "pw", "张医生");
		zhang.doctor.put("hospitalName", "复旦大学附属华山医院");
		main = start(MainActivity.class, LoginActivityTest.logIn("13300133006", "pw133006"));
	}

	/** 转诊申请页“添加医生”打开的搜索 */
	DoctorSearchActivity open() {
		Intent intent = new Intent(main, DoctorSearchActivity.class);
		intent.putExtra("dialog_show", "util");
		return start(DoctorSearchActivity.class, intent);
	}

	@Test
	public void searchPagesAndPicksADoctor() throws Exception {
		final DoctorSearchActivity search = open();
		type(search, R.id.doctor_et_search, "李医生");
		click(search, R.id.doctor_iv_search);
		waitFor(() -> search.doctors.size() == 10);
		search.doctorListView.startLoadMore();
		waitFor(() -> search.doctors.size() == 12);
		Set<String> ids = new HashSet<String>();
		for (DoctorForZZ doctor : search.doctors) {
			ids.add(doctor.getDoctorId());
		}
		assertEquals(12, ids.size());

		search.doctorListView.performItemClick(null, 1, 0);
		assertEquals("确定选择李医生01医生吗?",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		@SuppressWarnings("unchecked")
		List<DoctorForZZ> picked = (List<DoctorForZZ>) shadowOf(search).getResultIntent().getSerializableExtra("doctors");
		assertEquals("李医生01", picked.get(0).getFamilyname());
	}

	@Test
	public void advancedSearchFiltersByTheConditions() throws Exception {
		final DoctorSearchActivity search = open();
		click(search, R.id.tv_title_right);
		Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(DoctorSearchConditionActivity.class.getName(), request.getComponent().getClassName());
		// 条件页（远程会诊区的界面）点搜索时交回的条件：只填了医院
		Intent conditions = new Intent().putExtra("doctorName", "").putExtra("deptName", "")
				.putExtra("hospitalName", "华山").putExtra("province", "").putExtra("docEntityName", "")
				.putExtra("docEntityids", "").putExtra("professionalRanksName", "");
		shadowOf(search).receiveResult(request, Activity.RESULT_CANCELED, conditions);
		waitFor(() -> search.doctors.size() == 1);
		assertEquals("张医生", search.doctors.get(0).getFamilyname());
	}
}
