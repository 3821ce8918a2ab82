/*
 * Tests the referral detail screens reached from the referral list: a received referral of a
 * research patient, the invited-doctor list with opinion editing, and editing a sent referral of a
 * typed-in patient. openFirst picks the received or sent tab and waits for a single entry. It
 * clicks position 1 and starts whichever activity type that row launched.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.activity.research.ResearchPatientOtherInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 转诊详情：项目患者的转诊、手工录入患者的转诊（查看和修改）、受邀医生及其意见 */
public class ReferralDetailTest extends ClinicTestCase {

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 从转诊列表（收到的或我的）点开第一条 */
	<T extends android.app.Activity> T openFirst(boolean mine, Class<T> type) throws Exception {
		// Kept local here, unlike the consultation test, since no test reads the list afterwards.
		final ReferralActivity list = start(ReferralActivity.class, openTile(R.id.main_rl_referral, ReferralActivity.class));
		if (mine) {
			click(list, R.id.tv_my_referral);
			waitFor(() -> list.myReferrals.size() == 1);
			clickRow(list.myReferralList, 1);
		} else {
			waitFor(() -> list.otherReferrals.size() == 1);
			clickRow(list.otherReferralList, 1);
		}
		return start(type, nextIntent(list, type));
	}

	@Test
	public void receivedReferralOfAProjectPatientShowsItsPatientAndApplicant() throws Exception {
		String patientId = server.addPatient(colleague.id(), "周杰", "男", "58", "13012345678");
		String projectId = server.addProject(colleague.id(), "卒中后认知障碍随访", false);
		String planMain = server.research.addPlanMain(projectId, "A组", "A", "首诊");
		String projectPatientId = server.research.addProjectPatient(projectId, patientId, colleague.id(), planMain, "P-001",
				"2016-01-01");
		clinic.addPlan(projectId, patientId, "首诊", "2016-01-05");
		// colleague owns, enrols and plans the patient, then refers them to me, so the referral
		// appears on the received tab.
		String id = clinic.referrals.referPatient(colleague.id(), me.id(), patientId, projectId, "多发腔隙性脑梗死");
		final ReferralMyPatientItem item = openFirst(false, ReferralMyPatientItem.class);
		waitFor(() -> "周杰".equals(text(item, R.id.tv_nick)));
		assertEquals("受邀转诊", text(item, R.id.tv_cernn_text));
		assertEquals("申请人", text(item, R.id.tv_doctor_name));
		assertEquals("王医生", text(item, R.id.tv_apply_name));
		assertEquals("13900139000", text(item, R.id.tv_phone));
		assertEquals("男 58岁", text(item, R.id.tv_shuoming));
		// The icon shows the first character of the patient's name.
		assertEquals("周", text(item, R.id.tv_icon));
		assertEquals("多发腔隙性脑梗死", text(item, R.id.tv_first_referral));

		click(item, R.id.rl_patient);
		Intent patient = nextIntent(item, ResearchPatientOtherInfoActivity.class);
		assertEquals(patientId, patient.getStringExtra("patientId"));
		assertEquals(colleague.id(), patient.getStringExtra("doctorid"));
		// This path opens patient info with PublicCellphoneFlag set and colleague's id as the
		// owner.
		assertTrue(patient.getBooleanExtra("PublicCellphoneFlag", false));
		click(item, R.id.tv_update_referral);
		// The update link opens the doctor list with the referral id in the "ID" extra.
		assertEquals(id, nextIntent(item, ReferralDoctorListActivity.class).getStringExtra("ID"));

		// 病程标签：患者在项目中的计划，点开只读
		click(item, R.id.tv_right);
		// The course tab loads the single plan added above.
		waitFor(() -> item.planList.size() == 1);
		clickRow(item.caseListView, 0);
		Intent plan = nextIntent(item, PatientCaseItemActivity.class);
		assertEquals(projectPatientId, plan.getStringExtra("infoId"));
		// Opened from here the plan is read-only, with Actions "0" and the enrolment id as infoId.
		assertEquals("0", plan.getStringExtra("Actions"));
	}

	@Test
	public void invitedDoctorWritesHisOpinionFromTheDoctorList() throws Exception {
		// me is the only doctor invited, so the doctor list holds one entry.
		String id = clinic.referrals.refer(colleague.id(), me.id(), "赵六", "男", "62", "脑梗死");
		openClinic();
		final ReferralDoctorListActivity doctors = start(ReferralDoctorListActivity.class,
				new Intent().setClassName("com.fenvorio.neurology", ReferralDoctorListActivity.class.getName()).putExtra("ID", id));
		waitFor(() -> doctors.doctors.size() == 1);
		assertEquals("李医生", rowText((android.widget.AdapterView<?>) doctors.findViewById(R.id.lv_pulldown), 1, R.id.project_tv_proname));

		clickRow((android.widget.AdapterView<?>) doctors.findViewById(R.id.lv_pulldown), 1);
		Intent request = nextIntent(doctors, ReferralUpdateOpinionActivity.class);
		final ReferralUpdateOpinionActivity opinion = start(ReferralUpdateOpinionActivity.class, request);
		waitFor(() -> "李医生".equals(text(opinion, R.id.tv_doctorinfo)));
		assertEquals(View.VISIBLE, opinion.findViewById(R.id.bt_save).getVisibility());
		click(opinion, R.id.bt_save);
		// Saving with an empty diagnosis is rejected with a toast.
		assertEquals("请输入诊断信息", lastToast());
		type(opinion, R.id.et_opinion_info, "脑梗死恢复期");
		type(opinion, R.id.et_opinion_case, "同意转入康复治疗");
		click(opinion, R.id.bt_save);
		waitFor(() -> "保存成功".equals(lastToast()));
		// The suggestion is stored as consultSuggest on my opinion for this referral.
		assertEquals("同意转入康复治疗", clinic.opinion(id, me.id()).get("consultSuggest"));

		// Delivering the opinion result back updates the first doctor's diagnosis in the list.
		shadowOf(doctors).receiveResult(request, shadowOf(opinion).getResultCode(), shadowOf(opinion).getResultIntent());
		assertEquals("脑梗死恢复期", doctors.doctors.get(0).getConsultDiagnosis());
	}

	@Test
	public void sentReferralOfAPatientTypedInIsEditedUntilAccepted() throws Exception {
		// me refers to colleague, so the referral is on the sent tab and still editable because
		// nobody has accepted it.
		String id = clinic.referrals.refer(me.id(), colleague.id(), "吴九", "女", "50", "脑梗死");
		final ReferralMyAddPatientItem item = openFirst(true, ReferralMyAddPatientItem.class);
		waitFor(() -> "吴九".equals(text(item, R.id.tv_name)));
		assertEquals("受邀医生", text(item, R.id.tv_doctor_name));
		assertEquals("王医生", text(item, R.id.tv_apply_name));
		// The stored sex selects the girl radio, and the age field is prefilled.
		assertTrue(item.girlRadio.isChecked());
		assertEquals("50", item.ageInput.getText().toString());

		type(item, R.id.et_apply_age, "51");
		type(item, R.id.et_first_referral_remak, "既往高血压");
		// 点首次转诊日期打开日期选择
		click(item, R.id.tv_first_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 0 is January; the field shows it as a two-digit
		// month.
		picker.updateDate(2026, 0, 5);
		// Presses the positive button directly, which writes the picked date into tv_first_date.
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2026-01-05", text(item, R.id.tv_first_date));
		clickRow(item.picGrid, 0);
		item.albumSelectButton.performClick();
		answer(item, SysAlbumShowActivity.class, albumPictures("mri"));
		// The album picture goes to index 0 of picList, whose id must end up in picIdString.
		waitFor(() -> item.picList.size() == 2);
		click(item, R.id.iv_title_right);
		waitFor(() -> "修改成功".equals(lastToast()));
		assertTrue(item.isFinishing());
		Map<String, Object> referral = clinic.referrals.referral(id);
		assertEquals("51", referral.get("age"));
		assertEquals("既往高血压", referral.get("remark"));
		assertEquals(item.picList.get(0).getPicId(), referral.get("picIdString"));
	}
}
