/*
 * Runs when the delete confirmation is accepted on GroupConsultationMyAddPatientItem. It sends
 * DiagnosisDoctorTask2 for the doctor at the row held in the page's mode field. Because reload is
 * true, a successful reply makes the action callback reload the consultation detail.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.DiagnosisDoctorTask2;

/**
 * 确认删除会诊医生：删除后重新加载详情，会诊费用随之更新
 */
class ChoiceCallback implements ActionListener {

	final GroupConsultationMyAddPatientItem activity;

	ChoiceCallback(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DiagnosisDoctorTask2 task = new DiagnosisDoctorTask2(activity,
				activity.doctorList.get(activity.mode).getId());
		task.setShowProgress(true);
		task.setListener(new ConsultationActionCallback(activity, true));
		task.execute();
	}

	@Override
	public void onStop() {
	}
}
