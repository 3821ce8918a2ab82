/*
 * Tests the patient-information edit form opened from the detail grid. Stored dictionary ids are
 * shown as names: occupation right away, education after "更多" loads the extra fields. BMI is
 * computed from height and weight. A phone number that is too short blocks saving before any
 * request is sent. A valid save writes name, phone and dictionary ids to the server, and returning
 * the result refreshes the detail header.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

import standin.Account;

/** 编辑患者基本信息：资料和“更多”里的字典项回填，改后保存，详情页随之刷新 */
public class ManagePatientInfoUpdataActivityTest extends StandInTestCase {

	@Test
	public void editedInformationIsSavedAndTheDetailShowsIt() throws Exception {
		Account doctor = server.addAccount("13300133000", "pw133000", "周医生");
		String patientId = server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
		Map<String, Object> record = server.patientArea.patient(patientId);
		// Seeds the record with flag "1" (the value granting management right writes), plus
		// dictionary ids and profile fields for the form to show.
		record.put("flag", "1");
		record.put("degreeId", "edu5");
		record.put("occupationId", "occ3");
		record.put("height", "170");
		record.put("birthday", "1968-05-01");

		final ManageItemPatientActivity detail = ManageItemPatientActivityTest.openDetail("13300133000", "pw133000");
		((GridView) detail.findViewById(R.id.gv_item_patient)).performItemClick(null, 0, 0);
		// Grid position 0 starts the form for a result with request code 1. The test waits because
		// the start follows the detail's loading.
		waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult().requestCode == 1);
		IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
		final ManagePatientInfoUpdataActivity form = start(ManagePatientInfoUpdataActivity.class, request.intent);
		// 真机上界面打开时第一个输入框有焦点（身高体重的监听读当前焦点）
		shadowOf(form).setCurrentFocus(form.nameEdit);
		assertEquals("刘患者", form.nameEdit.getText().toString());
		assertEquals("1968-05-01", form.birthdayText.getText().toString());
		// The stored occupation id occ3 is shown by its dictionary name.
		assertEquals("教师", form.occupationText.getText().toString());

		click(form, R.id.manage_rl_genduo);
		// The education field fills in only after "更多" loads, turning edu5 into "本科".
		waitFor(() -> "本科".equals(form.degreeText.getText().toString()));
		assertEquals("170", form.heightEdit.getText().toString());
		// 体重可带小数：170 cm、60.5 kg 的 BMI 是 20.93
		shadowOf(form).setCurrentFocus(form.weightEdit);
		type(form, R.id.patient_et_TZ, "60.5");
		// Worked example: 60.5 / (1.70 × 1.70) = 60.5 / 2.89 ≈ 20.934, shown rounded to two
		// places.
		assertEquals("20.93", form.bmiText.getText().toString());
		click(form, R.id.manage_tv_MZ);
		ManageReqPatientActivityTest.pick("回族");
		click(form, R.id.manage_tv_ZY);
		ManageReqPatientActivityTest.pick("农民");

		type(form, R.id.patient_et_name, "刘新名");
		type(form, R.id.patient_et_tell, "130123");
		click(form, R.id.managerpatient_bt_patient);
		// A six-digit number fails the phone check, so no update request reaches the server and
		// the form stays open.
		assertEquals("请输入正确的手机号", lastToast());
		assertEquals(0, server.requests("/client/doctorPatient/updateDoctorPatient.do"));
		type(form, R.id.patient_et_tell, "13012349999");
		click(form, R.id.managerpatient_bt_patient);
		waitFor(() -> form.isFinishing());
		assertEquals("保存成功", lastToast());
		assertEquals("刘新名", record.get("patientName"));
		assertEquals("13012349999", record.get("cellphone"));
		// Picking "回族" stores nat2 and picking "农民" replaces occ3 with occ2. Education was not
		// changed, so it stays edu5.
		assertEquals("nat2", record.get("nationId"));
		assertEquals("occ2", record.get("occupationId"));
		assertEquals("edu5", record.get("degreeId"));

		// Only after the form's result is handed back does the detail reload and show the new
		// name.
		returnResult(detail, request.intent, form);
		waitFor(() -> "刘新名".equals(((TextView) detail.findViewById(R.id.tv_manageitem_nick)).getText().toString()));
	}
}
