/*
 * After a save-patient request, toasts the server message. On success it copies the edited values
 * from the activity into a Patient, broadcasts that Patient inside the app under
 * "PROJECT_PATIENT_ITEM", returns it as RESULT_OK data and closes the screen.
 */
package com.fenvorio.neurology.activity.research;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 保存患者基础信息的回调：成功后把修改后的患者带回上一页，并通知患者列表更新该行
 */
class PatientUpdateCallback extends ResultListener {

	final ResearchPatientOtherInfoActivity activity;

	PatientUpdateCallback(ResearchPatientOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean == null) {
			return;
		}
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		// Any success value other than "true" keeps the screen open with the edits in place.
		if (!"true".equals(bean.getSuccess())) {
			return;
		}
		// The loaded patient is reused when there is one, so any fields not overwritten below keep
		// their values.
		Patient patient = activity.patient != null ? activity.patient : new Patient();
		patient.setPatientName(activity.patientName);
		patient.setNameAbc(activity.nameAbc);
		patient.setCaseRandom(activity.caseRandom);
		patient.setCellphone(activity.cellphone);
		patient.setSex(activity.sex);
		patient.setAge(activity.age);
		patient.setBirthday(activity.birthday);
		patient.setFixedCellPhone(activity.fixedCellPhone);
		patient.setIdCardNum(activity.idCardNum);
		patient.setHeight(activity.height);
		patient.setWeight(activity.weight);
		patient.setTemperature(activity.temperature);
		patient.setAddress(activity.address);
		patient.setDegreeId(activity.educationIdValue);
		patient.setNationId(activity.nationIdValue);
		patient.setOccupationId(activity.occupationIdValue);
		patient.setMarriageId(activity.marriageIdValue);
		// Degree, nation and occupation names come from the on-screen text views, while their ids
		// come from the values the picker stored; marriage gets only an id.
		patient.setDegree(activity.educationText.getText().toString());
		patient.setNation(activity.nationText.getText().toString());
		patient.setOccupation(activity.occupationText.getText().toString());
		patient.setClinicNum(activity.clinicNum);
		patient.setSickNum(activity.sickNum);
		patient.setBedNum(activity.bedNum);
		patient.setProvince(activity.provinceEdit.getText().toString());
		patient.setCity(activity.cityEdit.getText().toString());

		// 患者列表页面收到广播后替换对应的行
		Intent broadcast = new Intent("PROJECT_PATIENT_ITEM");
		broadcast.putExtra("patient", patient);
		// setPackage limits delivery to receivers in this app.
		broadcast.setPackage(activity.getPackageName());
		activity.sendBroadcast(broadcast);

		// The patient list page and the previous screen both receive the same patient values.
		Intent data = new Intent();
		data.putExtra("patient", patient);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
