/*
 * onStart starts DiagnosisDoctorTask2 for the doctor at index status of doctorList. It shows a
 * progress dialog and reports to ConsultationActionCallback, which is given true.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.DiagnosisDoctorTask2;

/**
 * 确认删除会诊医生：删除后重新加载详情，会诊费用随之更新
 */
class PayCallback implements ActionListener {

	final GroupConsultationMyPatientItem activity;

	PayCallback(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// status must be a valid index into doctorList when onStart runs.
		DiagnosisDoctorTask2 task = new DiagnosisDoctorTask2(activity,
				activity.doctorList.get(activity.status).getId());
		task.setShowProgress(true);
		task.setListener(new ConsultationActionCallback(activity, true));
		task.execute();
	}

	@Override
	public void onStop() {
	}
}
