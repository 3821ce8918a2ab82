/*
 * Dispatches taps on the patient detail screen's function grid by position. Position 0 queries the
 * patient's record through PatientQueryTask, and PatientInfoLoadCallback then opens the edit
 * screen. Positions 1 to 5 start their screens directly, with the patient or its fields as extras.
 * Nothing happens until activity.patient is set, and any other position is ignored.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.PatientQueryTask;

/**
 * @Description: 患者详情页六个功能格子的点击（顺序同 PatientGotoAdapter）
 */
class PatientGotoItemClickListener implements AdapterView.OnItemClickListener {

	final ManageItemPatientActivity activity;

	PatientGotoItemClickListener(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Patient patient = activity.patient;
		// 患者资料还没加载完
		if (patient == null) {
			// Taps before the patient has loaded are dropped, since every branch reads from it.
			return;
		}
		Intent intent = null;
		switch (position) {
		case 0: // 基本信息
			// No screen opens here; PatientInfoLoadCallback opens the editor once the task
			// returns.
			PatientQueryTask task = new PatientQueryTask(3, activity, patient.getPatientId(),
					EconApplication.getInstance().getDoctor().getId());
			task.setShowProgress(true);
			task.setListener(new PatientInfoLoadCallback(activity));
			task.execute();
			break;
		case 1: // 病程管理
			intent = new Intent(activity, ManagePatientCaseHistory.class);
			// The whole Patient travels as the "patient" extra, so it is serialised into the
			// intent.
			intent.putExtra("patient", patient);
			activity.startActivity(intent);
			break;
		case 2: // 课题项目
			intent = new Intent(activity, ManagePatientClassProject.class);
			intent.putExtra("patient", patient);
			activity.startActivity(intent);
			break;
		case 3: // 在线交流
			intent = new Intent(activity, EconConversationActivity.class);
			// The literal "patient" is sent as the consult id, whereas the consultation list sends
			// a real master consult id.
			intent.putExtra("KEY_CONSULT_ID", "patient");
			intent.putExtra("KEY_PATIENT_ID", patient.getPatientId());
			intent.putExtra("KEY_PATIENT_NAME", patient.getPatientName());
			activity.startActivity(intent);
			break;
		case 4: // 发送短信
			intent = new Intent(activity, ManageSendMessageHistory.class);
			intent.putExtra("cellphone", patient.getCellphone());
			intent.putExtra("patientid", patient.getPatientId());
			activity.startActivity(intent);
			break;
		case 5: // 免费通话
			intent = new Intent(activity, ManageGoToPhoneActivity.class);
			// The receiving screen must read these exact keys, including the spellings
			// "pantientid" and "pantientname".
			intent.putExtra("picurl", patient.getLocalPic());
			intent.putExtra("userid", patient.getUserId());
			intent.putExtra("pantientid", patient.getPatientId());
			intent.putExtra("pantientname", patient.getPatientName());
			intent.putExtra("phone", patient.getCellphone());
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
