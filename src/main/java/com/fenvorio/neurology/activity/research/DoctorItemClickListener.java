/*
 * Takes the loaded dictionary result, or an empty ReqPatientList when none arrives. It stores the
 * education, nation, occupation and marriage option lists and builds a ListView for each through
 * setupOptionList. Only after that does it start ProjectPatientTask for this patient, whose result
 * goes to PatientInfoLoadCallback.
 */
package com.fenvorio.neurology.activity.research;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.ProjectPatientTask;

/**
 * 字典加载回调：建立学历、民族、职业、婚姻四个下拉列表，然后加载患者信息
 */
class DoctorItemClickListener extends ResultListener {

	final ResearchPatientOtherInfoActivity activity;

	DoctorItemClickListener(ResearchPatientOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null bean becomes an empty holder, so the four dropdowns are still built and the
		// patient load still runs.
		ReqPatientList info = bean != null ? (ReqPatientList) bean : new ReqPatientList();
		activity.educationOptions = info.getEducationalLis();
		activity.nationOptions = info.getNationlList();
		activity.occupationOptions = info.getOccupationList();
		activity.marriageOptions = info.getMarriageList();

		// New ListViews are created on each call, replacing any built by an earlier result.
		activity.educationListView = new ListView(activity);
		activity.setupOptionList(activity.educationOptions, activity.educationText, activity.educationListView);
		activity.nationListView = new ListView(activity);
		activity.setupOptionList(activity.nationOptions, activity.nationText, activity.nationListView);
		activity.occupationListView = new ListView(activity);
		activity.setupOptionList(activity.occupationOptions, activity.occupationText, activity.occupationListView);
		activity.marriageListView = new ListView(activity);
		activity.setupOptionList(activity.marriageOptions, activity.marriageText, activity.marriageListView);

		// 字典就绪后才能把患者的字典id显示为名称
		ProjectPatientTask task = new ProjectPatientTask(activity, activity.patientId,
				activity.projectPatientId, activity.doctorId);
		task.setListener(new PatientInfoLoadCallback(activity));
		task.execute();
	}
}
