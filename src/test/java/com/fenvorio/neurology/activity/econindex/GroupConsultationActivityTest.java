/*
 * Tests the remote-consultation pages opened from the clinic tile. The first test seeds two
 * invitations to the logged-in doctor and one request by that doctor. It then checks the invited
 * rows, the name search and the own tab. The second test fills a new request, which is refused
 * until doctors and a picture are given. It then saves the request and adds a further doctor from
 * its detail, where the total fee must grow.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import standin.Account;

/** 远程会诊列表：受邀的和我申请的、搜索，新的会诊申请 */
public class GroupConsultationActivityTest extends ClinicTestCase {

	GroupConsultationActivity open() throws Exception {
		return start(GroupConsultationActivity.class, openTile(R.id.main_rl_group_consultation, GroupConsultationActivity.class));
	}

	@Test
	public void invitedAndOwnConsultationsWithSearch() throws Exception {
		clinic.consultations.invite(colleague.id(), "郑十", "男", "40", "2016-06-01 09:00", me.id());
		clinic.consultations.invite(colleague.id(), "冯一", "女", "33", "2016-06-02 14:30", me.id());
		clinic.consultations.invite(me.id(), "陈二", "女", "29", "2016-06-03 10:00", colleague.id());
		final GroupConsultationActivity activity = open();
		// The invited tab loads first and holds only the two consultations in which the logged-in
		// doctor is invited.
		waitFor(() -> activity.otherDiagnoses.size() == 2);
		// Row position 1 is the first data row; a fresh invitation shows as not started and
		// unpaid.
		assertEquals("冯一", rowText(activity.otherList, 1, R.id.tv_nick));
		assertEquals("申请医生:王医生 | 13900139000", rowText(activity.otherList, 1, R.id.tv_doctorinfo));
		assertEquals("预约会诊时间:2016-06-02 14:30", rowText(activity.otherList, 1, R.id.tv_consultation_time));
		assertEquals("未开始", rowText(activity.otherList, 1, R.id.tv_status));
		assertEquals("未支付", rowText(activity.otherList, 1, R.id.tv_consult_status));

		type(activity, R.id.et_searchname, "郑");
		click(activity, R.id.tv_gosearch);
		waitFor(() -> activity.otherDiagnoses.size() == 1);
		assertEquals("郑十", activity.otherDiagnoses.get(0).getPatientName());

		// Clearing the box and searching again restores the full invited list.
		click(activity, R.id.iv_clear);
		click(activity, R.id.tv_gosearch);
		waitFor(() -> activity.otherDiagnoses.size() == 2);
		click(activity, R.id.tv_my_consultation);
		waitFor(() -> activity.myDiagnoses.size() == 1);
		assertEquals("未受理", rowText(activity.myList, 1, R.id.tv_status));
		// In own rows the pay status is hidden but keeps its space, and the status reads as not
		// accepted.
		assertEquals(View.INVISIBLE, row(activity.myList, 1).findViewById(R.id.tv_consult_status).getVisibility());
	}

	@Test
	public void requestANewConsultationAndAddADoctorToIt() throws Exception {
		colleague.doctor.put("consultPrice", "200");
		// 张医生没有设过会诊费
		Account third = server.addAccount("13700137000", "pw137000", "张医生");
		// This doctor's fee of 150 enters the total only later, in the detail screen.
		Account fourth = server.addAccount("13600136000", "pw136000", "赵医生");
		fourth.doctor.put("consultPrice", "150");
		final GroupConsultationActivity list = open();
		click(list, R.id.iv_title_right);
		Intent request = nextIntent(list, GroupConsultationAddActivity.class);
		final GroupConsultationAddActivity add = start(GroupConsultationAddActivity.class, request);
		type(add, R.id.et_apply_name, "褚三");
		click(add, R.id.boy);
		type(add, R.id.et_apply_age, "47");
		click(add, R.id.ll_bingzhong);
		answer(add, SearchEntityNameActivity.class, new Intent().putExtra("tityid", "602").putExtra("entityname", "脑出血"));
		type(add, R.id.et_first_referral, "基底节区脑出血");
		type(add, R.id.et_first_referralID, "请评估手术指征");
		click(add, R.id.bt_save);
		// The doctor list is checked before the pictures, so this is the first refusal.
		assertEquals("请选择会诊医生！", lastToast());
		click(add, R.id.tv_add_doctor);
		Intent search = shadowOf(add).peekNextStartedActivity();
		// The doctor search is started with the picked entity id; pickDoctor then consumes that
		// same intent.
		assertEquals("602", search.getStringExtra("ENTITY_ID"));
		pickDoctor(add, colleague);
		click(add, R.id.tv_add_doctor);
		pickDoctor(add, third);
		assertEquals(2, add.doctors.size());
		// The total is 200 + 0, because the doctor with no consultPrice adds nothing.
		assertEquals("￥200", ((TextView) add.findViewById(R.id.tv_prics)).getText().toString());
		click(add, R.id.bt_save);
		assertEquals("请上传病例照片或记录！", lastToast());

		clickRow(add.picGrid, 0);
		add.albumBtn.performClick();
		answer(add, SysAlbumShowActivity.class, albumPictures("ct"));
		// One picture from the album gives a picList of two entries, and entry 0's id is what is
		// saved as picIdString.
		waitFor(() -> add.picList.size() == 2);
		click(add, R.id.bt_save);
		waitFor(() -> "会诊申请已发送！".equals(lastToast()));
		assertTrue(add.isFinishing());

		String id = clinic.consultations.lastConsultationId();
		Map<String, Object> consultation = clinic.consultations.consultation(id);
		assertEquals("褚三", consultation.get("patientName"));
		assertEquals("男", consultation.get("sex"));
		assertEquals("602", consultation.get("goodEntityIds"));
		assertEquals(add.picList.get(0).getId(), consultation.get("picIdString"));
		// Doctors are stored in the order they were picked, and each has an opinion entry carrying
		// that doctor's own price.
		assertEquals(Arrays.asList(colleague.id(), third.id()), clinic.consultations.doctorIds(id));
		assertEquals("200", clinic.opinion(id, colleague.id()).get("price"));

		// Passing the add screen's result to the list makes it reload the own tab, which becomes
		// visible.
		shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		waitFor(() -> list.myDiagnoses.size() == 1);
		assertEquals(View.VISIBLE, list.myList.getVisibility());
		assertEquals("男 47岁 脑出血", rowText(list.myList, 1, R.id.tv_patientinfo));

		// 受理前在详情里再加一位会诊医生
		clickRow(list.myList, 1);
		final GroupConsultationMyAddPatientItem item = start(GroupConsultationMyAddPatientItem.class,
				nextIntent(list, GroupConsultationMyAddPatientItem.class));
		waitFor(() -> "合计:￥200".equals(GroupConsultationDetailTest.text(item, R.id.tv_prics)));
		click(item, R.id.tv_add_doctor);
		pickDoctor(item, fourth);
		// Adding the fourth doctor takes the total from 200 to 200 + 0 + 150 = 350 and appends
		// that doctor to the stored list.
		waitFor(() -> "合计:￥350".equals(GroupConsultationDetailTest.text(item, R.id.tv_prics)));
		assertEquals(Arrays.asList(colleague.id(), third.id(), fourth.id()), clinic.consultations.doctorIds(id));
	}
}
