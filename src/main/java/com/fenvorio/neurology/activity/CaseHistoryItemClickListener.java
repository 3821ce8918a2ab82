/*
 * Row click handler shared by the owner's case history screen and the read-only screen for another
 * doctor's patient. Each constructor sets one field and leaves the other null, and onItemClick
 * branches on which one is set. Both branches take the record at position minus one, choose the
 * hospital or outpatient screen by case type, and start it for result 101.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthCaseHistoryBean;

/**
 * 点击病程记录：首诊/复诊/随访打开门诊记录，住院/出院打开住院记录。
 * 自己的病人可修改，其他医生的病人只能查看。
 */
class CaseHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final ManagePatientCaseHistory activity;
	final ManagePatientDoctorSeeeCaseHistory seeActivity;

	CaseHistoryItemClickListener(ManagePatientCaseHistory activity) {
		this.activity = activity;
		this.seeActivity = null;
	}

	CaseHistoryItemClickListener(ManagePatientDoctorSeeeCaseHistory activity) {
		this.activity = null;
		this.seeActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉头
		if (position < 1) {
			// Returning here keeps the header row from becoming index -1.
			return;
		}
		Intent intent;
		HealthCaseHistoryBean bean;
		if (activity != null) {
			bean = activity.histories.get(position - 1);
			// The type string must match exactly. Any other type, including null, opens the
			// outpatient screen, which receives caseTime instead of the hospital start date.
			if ("住院/出院".equals(bean.getCaseType())) {
				intent = new Intent(activity, WriterCaseUpdateHistoryActivity.class);
				intent.putExtra("time", bean.getHospitalStartDateStr());
			} else {
				intent = new Intent(activity, WriterCaseUpdateFirstEndActivity.class);
				intent.putExtra("time", bean.getCaseTime());
			}
			intent.putExtra("title", bean.getCaseType());
			// The id extra is patientId here but caseId in the read-only branch. patientid comes
			// from the patient bean here but from a field there.
			intent.putExtra("id", activity.patientId);
			intent.putExtra("relationId", bean.getId());
			intent.putExtra("patientid", activity.patient.getPatientId());
			activity.startActivityForResult(intent, 101);
		} else {
			bean = seeActivity.historyList.get(position - 1);
			if ("住院/出院".equals(bean.getCaseType())) {
				intent = new Intent(seeActivity, WriterCaseSeeHistoryActivity.class);
				intent.putExtra("time", bean.getHospitalStartDateStr());
			} else {
				intent = new Intent(seeActivity, WriterCaseSeeFirstEndActivity.class);
				intent.putExtra("time", bean.getCaseTime());
			}
			intent.putExtra("title", bean.getCaseType());
			intent.putExtra("id", seeActivity.caseId);
			intent.putExtra("relationId", bean.getId());
			intent.putExtra("patientid", seeActivity.patientId);
			// Only the read-only branch sends doctorid.
			intent.putExtra("doctorid", seeActivity.doctorId);
			seeActivity.startActivityForResult(intent, 101);
		}
	}
}
