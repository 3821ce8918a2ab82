/*
 * Copies the project's numbering settings, center code and current patient serial number from a
 * PatientNumber result onto the patient-request screen. It then fills the queue list, or shows a
 * no-queue message when the list is null or empty.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientNumber;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 最大患者序号的回调：记下项目的编码设置，并填充队列列表
 */
class TaskResultListener extends ResultListener {

	final ResearchReqPatientActivity activity;

	TaskResultListener(ResearchReqPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean == null) {
			return;
		}
		PatientNumber patientNumber = (PatientNumber) bean;
		// 项目是否按编码规则生成患者编号
		activity.hasProjectPlan = patientNumber.isProjectFlag();
		// 编号是否包含队列编码
		activity.hasQueue = patientNumber.isProjectPlanMainFlag();
		// 编号是否包含中心编码
		activity.hasCenter = patientNumber.isProjectAuthorizeFlag();
		activity.centerCode = patientNumber.getGroupNumber();
		activity.patientSerialNum = patientNumber.getPatientSerialNum();
		if (patientNumber.getProjectPlanMainList() != null
				&& patientNumber.getProjectPlanMainList().size() > 0) {
			// Queues are appended to whatever planList already holds, then the adapter is
			// refreshed.
			activity.planList.addAll(patientNumber.getProjectPlanMainList());
			activity.planAdapter.notifyDataSetChanged();
		} else {
			activity.queueText.setText("该项目下暂无队列");
		}
	}
}
