/*
 * Tests the doctor search used when adding a referral. Setup creates twelve doctors named 李医生01 to
 * 李医生12 at one hospital and 张医生 at another, then logs in as 赵医生; open() walks main, the referral
 * list and a new referral to reach the search. A name search first holds 10 results and load-more
 * brings the rest. Picking a doctor goes through a confirm dialog and returns a list under
 * "doctors". The condition screen replaces the loaded list with its filtered results.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.econindex.DoctorSearchConditionActivity;
import com.fenvorio.neurology.activity.econindex.ReferralActivity;
import com.fenvorio.neurology.activity.econindex.ReferralAddActivity;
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
			// Phones run from 13500135001 to 13500135012 and names get a two-digit suffix, so the
			// search "李医生" matches all twelve but not 张医生.
			server.addAccount(String.format("135001350%02d", i), "pw", String.format("李医生%02d", i))
					.doctor.put("hospitalName", "北京天坛医院");
		}
		Account zhang = server.addAccount("13500135099", "pw", "张医生");
		zhang.doctor.put("hospitalName", "复旦大学附属华山医院");
		main = start(MainActivity.class, LoginActivityTest.logIn("13300133006", "pw133006"));
	}

	/** 诊所页的转诊列表里新建转诊，点“添加医生”打开的搜索 */
	DoctorSearchActivity open() {
		click(main, R.id.main_tab_clinic);
		click(main, R.id.main_rl_referral);
		ReferralActivity referrals = start(ReferralActivity.class, nextIntent(main, ReferralActivity.class));
		click(referrals, R.id.iv_title_right);
		ReferralAddActivity add = start(ReferralAddActivity.class, nextIntent(referrals, ReferralAddActivity.class));
		click(add, R.id.ll_add_referral_doctor);
		return start(DoctorSearchActivity.class, nextIntent(add, DoctorSearchActivity.class));
	}

	@Test
	public void searchPagesAndPicksADoctor() throws Exception {
		final DoctorSearchActivity search = open();
		type(search, R.id.doctor_et_search, "李医生");
		click(search, R.id.doctor_iv_search);
		// The first page holds 10 of the 12 matches; startLoadMore must bring the remaining 2.
		waitFor(() -> search.doctors.size() == 10);
		search.doctorListView.startLoadMore();
		waitFor(() -> search.doctors.size() == 12);
		// Twelve distinct doctor ids show the second page did not repeat rows from the first.
		Set<String> ids = new HashSet<String>();
		for (DoctorForZZ doctor : search.doctors) {
			ids.add(doctor.getDoctorId());
		}
		assertEquals(12, ids.size());

		// Position 1 selects 李医生01, the first result, and the confirm dialog names that doctor.
		search.doctorListView.performItemClick(null, 1, 0);
		assertEquals("确定选择李医生01医生吗?",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		// Confirming sets RESULT_OK with a List of DoctorForZZ whose first entry is the pick.
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		@SuppressWarnings("unchecked")
		List<DoctorForZZ> picked = (List<DoctorForZZ>) shadowOf(search).getResultIntent().getSerializableExtra("doctors");
		assertEquals("李医生01", picked.get(0).getFamilyname());
	}

	@Test
	public void advancedSearchAfterALoadMoreFiltersByTheConditions() throws Exception {
		final DoctorSearchActivity search = open();
		type(search, R.id.doctor_et_search, "李医生");
		click(search, R.id.doctor_iv_search);
		waitFor(() -> search.doctors.size() == 10);
		search.doctorListView.startLoadMore();
		waitFor(() -> search.doctors.size() == 12);
		click(search, R.id.tv_title_right);
		Intent request = nextIntent(search, DoctorSearchConditionActivity.class);
		DoctorSearchConditionActivity conditions = start(DoctorSearchConditionActivity.class, request);
		type(conditions, R.id.et_nick, "李医生01");
		// The hospital condition is a partial name, and together with the exact nick it leaves one
		// doctor.
		type(conditions, R.id.et_hospital, "天坛");
		click(conditions, R.id.bt_search);
		returnResult(search, request, conditions);
		// The list held 12 rows before, so a single row shows the condition search replaced the
		// list instead of appending to it.
		waitFor(() -> search.doctors.size() == 1);
		assertEquals("李医生01", search.doctors.get(0).getFamilyname());
	}
}
