/*
 * Robolectric tests for the group-consultation detail screens. Each test seeds one consultation on
 * the fake server through clinic.consultations, then opens it from the main tile with openFirst.
 * It then checks which detail activity that case launches, what it shows, and the server state
 * after the clicks. The @Before step adds a third doctor and sets fees of 200 for colleague and
 * 150 for third, so a consultation inviting both totals 350. openFirst keeps the list activity in
 * the list field, which the payment test later reads.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.research.ResearchPatientOtherInfoActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import standin.Account;

/** 会诊详情（我申请的和受邀的、项目患者和手工录入的患者）与会诊费的支付 */
public class GroupConsultationDetailTest extends ClinicTestCase {
	/**
	 * Second doctor who can be invited besides colleague; each test that invites both expects the
	 * totals built from the two fees.
	 */
	Account third;
	GroupConsultationActivity list;

	@Before
	public void addThirdDoctor() {
		third = server.addAccount("13700137000", "pw137000", "张医生");
		// Fees are strings on the doctor maps; inviting colleague and third gives 200 + 150 = 350,
		// the "合计:￥350" asserted below.
		colleague.doctor.put("consultPrice", "200");
		third.doctor.put("consultPrice", "150");
	}

	/**
	 * Casts the view to TextView, so an id that is missing or is not a TextView fails with an
	 * exception rather than returning text.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 从会诊列表（受邀的或我申请的）点开第一条 */
	<T extends Activity> T openFirst(boolean mine, Class<T> type) throws Exception {
		// Assigned to the field before waiting, so the list stays reachable after openFirst
		// returns, for the order number and the refresh check.
		list = start(GroupConsultationActivity.class, openTile(R.id.main_rl_group_consultation, GroupConsultationActivity.class));
		if (mine) {
			// The sent tab must be opened before myDiagnoses fills; the wait for exactly one entry
			// also keeps position 1 pointing at that entry.
			click(list, R.id.tv_my_consultation);
			waitFor(() -> list.myDiagnoses.size() == 1);
			clickRow(list.myList, 1);
		} else {
			waitFor(() -> list.otherDiagnoses.size() == 1);
			clickRow(list.otherList, 1);
		}
		// nextIntent takes the intent the row click started, expected to target type, and start
		// launches that activity from it.
		return start(type, nextIntent(list, type));
	}

	@Test
	public void ownUnacceptedConsultationChangesADoctorsFeeAndIsEdited() throws Exception {
		// me invites colleague and third and nothing accepts it, so it appears under my own
		// consultations as editable.
		String id = clinic.consultations.invite(me.id(), "陈二", "女", "29", "2016-06-03 10:00", colleague.id(), third.id());
		final GroupConsultationMyAddPatientItem item = openFirst(true, GroupConsultationMyAddPatientItem.class);
		waitFor(() -> "陈二".equals(text(item, R.id.tv_name)));
		assertEquals("合计:￥350", text(item, R.id.tv_prics));
		assertEquals("王医生", rowText(item.doctorListView, 1, R.id.tv_message));

		// The first doctor row opens the fee dialog prefilled with colleague's 200; raising it to
		// 300 makes the total 300 + 150 = 450.
		clickRow(item.doctorListView, 1);
		assertEquals("200", item.dialogPicInput.getText().toString());
		item.dialogPicInput.setText("300");
		item.dialogInfoInput.setText("含影像阅片");
		item.dialogOkButton.performClick();
		waitFor(() -> "合计:￥450".equals(text(item, R.id.tv_prics)));
		assertEquals("含影像阅片", rowText(item.doctorListView, 1, R.id.tv_remarks));

		// Saving through the title button finishes the activity, and the new age reaches the
		// server record.
		type(item, R.id.et_apply_age, "30");
		click(item, R.id.iv_title_right);
		waitFor(() -> item.isFinishing());
		assertEquals("修改成功", lastToast());
		assertEquals("30", clinic.consultations.consultation(id).get("age"));
	}

	@Test
	public void invitedDoctorSeesAProjectPatientsConsultationBeforeItIsScheduled() throws Exception {
		// colleague owns the patient and project and invites me, so this consultation appears on
		// the invited tab.
		String patientId = server.addPatient(colleague.id(), "周杰", "男", "58", "13012345678");
		String projectId = server.addProject(colleague.id(), "卒中后认知障碍随访", false);
		clinic.consultations.invitePatient(colleague.id(), patientId, projectId, "2016-06-05 15:00", me.id());
		final GroupConsultationOtherPatientItem item = openFirst(false, GroupConsultationOtherPatientItem.class);
		waitFor(() -> "周杰".equals(text(item, R.id.tv_nick)));
		assertEquals("王医生", text(item, R.id.tv_apply_name));
		assertEquals("2016-06-05 15:00", text(item, R.id.tv_doctors_time));
		// Not yet scheduled, so the update button stays hidden.
		assertEquals(View.GONE, item.findViewById(R.id.bt_update).getVisibility());
		click(item, R.id.rl_patient);
		// The patient row opens research patient info with the patient id and the owning doctor's
		// id, not mine.
		Intent patient = nextIntent(item, ResearchPatientOtherInfoActivity.class);
		assertEquals(patientId, patient.getStringExtra("patientId"));
		assertEquals(colleague.id(), patient.getStringExtra("doctorid"));
	}

	@Test
	public void invitedDoctorAttendsAScheduledConsultationAndWritesHisOpinion() throws Exception {
		String id = clinic.consultations.invite(colleague.id(), "郑十", "男", "40", "2016-06-01 09:00", me.id(), third.id());
		// Scheduling is what makes the attend button bt_goto visible.
		clinic.consultations.schedule(id);
		final GroupConsultationOtherAddPatientItem item = openFirst(false, GroupConsultationOtherAddPatientItem.class);
		// me and third are both invited, so the detail shows two doctors.
		waitFor(() -> item.doctors.size() == 2);
		assertEquals(View.VISIBLE, item.findViewById(R.id.bt_goto).getVisibility());
		click(item, R.id.bt_goto);
		waitFor(() -> "已登记参加会诊".equals(lastToast()));
		// Registering attendance is recorded on the server as inviteStatus "4".
		assertEquals("4", clinic.consultations.consultation(id).get("inviteStatus"));

		click(item, R.id.bt_update);
		final ReferralUpdateOpinionActivity opinion = start(ReferralUpdateOpinionActivity.class,
				nextIntent(item, ReferralUpdateOpinionActivity.class));
		// The opinion screen opens on the signed-in doctor's own entry.
		waitFor(() -> "李医生".equals(text(opinion, R.id.tv_doctorinfo)));
		// 另一位受邀医生的意见只能看
		opinion.findViewById(R.id.rl_doctor).performClick();
		// Popup row 2 is third; another doctor's opinion is read-only, so save is hidden.
		clickRow((AdapterView<?>) opinion.doctorPopup.getContentView().findViewById(R.id.lv_pulldown), 2);
		assertEquals("张医生", text(opinion, R.id.tv_doctorinfo));
		assertEquals(View.GONE, opinion.findViewById(R.id.bt_save).getVisibility());
		opinion.findViewById(R.id.rl_doctor).performClick();
		// Back to row 1, the own entry, where save is available again.
		clickRow((AdapterView<?>) opinion.doctorPopup.getContentView().findViewById(R.id.lv_pulldown), 1);
		type(opinion, R.id.et_opinion_info, "偏头痛");
		type(opinion, R.id.et_opinion_case, "建议预防性用药");
		click(opinion, R.id.bt_save);
		waitFor(() -> "保存成功".equals(lastToast()));
		assertEquals("偏头痛", clinic.opinion(id, me.id()).get("consultDiagnosis"));
	}

	@Test
	public void scheduledConsultationIsPaidOnlyOnceTheOrderIsPaid() throws Exception {
		// Here me owns the patient and invites colleague and third, so the scheduled consultation
		// shows as my own project patient.
		String patientId = server.addPatient(me.id(), "周杰", "男", "58", "13012345678");
		String projectId = server.addProject(me.id(), "卒中后认知障碍随访", false);
		String id = clinic.consultations.invitePatient(me.id(), patientId, projectId, "2016-06-05 15:00",
				colleague.id(), third.id());
		clinic.consultations.schedule(id);
		final GroupConsultationMyPatientItem item = openFirst(true, GroupConsultationMyPatientItem.class);
		waitFor(() -> "合计:￥350".equals(text(item, R.id.tv_prics)));
		assertEquals(View.VISIBLE, item.findViewById(R.id.bt_goto).getVisibility());

		// tv_save on the detail opens the payment screen listing the invited doctors with the same
		// 350 total.
		click(item, R.id.tv_save);
		final GroupConsultationDoctorsActivity pay = start(GroupConsultationDoctorsActivity.class,
				nextIntent(item, GroupConsultationDoctorsActivity.class));
		assertEquals("合计:￥350", text(pay, R.id.tv_prics));
		// 只付王医生的
		clickRow((AdapterView<?>) pay.findViewById(R.id.lv_doctors), 1);
		// One row click deselects third's fee: 350 − 150 = 200.
		assertEquals("合计:￥200", text(pay, R.id.tv_prics));
		click(pay, R.id.tv_save);
		// The order is still unpaid on the server, so payment fails and payStatus stays "0".
		waitFor(() -> "支付失败".equals(lastToast()));
		assertEquals("0", clinic.consultations.consultation(id).get("payStatus"));

		// The order number comes from the list entry openFirst loaded, which is why the list field
		// is kept.
		String orderNum = list.myDiagnoses.get(0).getOrderNum();
		// Marks the order paid on the server; only after this does the same click succeed and
		// finish the payment screen.
		clinic.consultations.pay(orderNum);
		click(pay, R.id.tv_save);
		waitFor(() -> "支付成功！".equals(lastToast()));
		assertTrue(pay.isFinishing());
		Map<String, Object> consultation = clinic.consultations.consultation(id);
		assertEquals("1", consultation.get("payStatus"));
		// 列表收到 PayedEvent 后刷新
		waitFor(() -> "1".equals(list.myDiagnoses.get(0).getPayStatus()));
	}
}
