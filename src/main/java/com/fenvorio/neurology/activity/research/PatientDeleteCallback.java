/*
 * Shows the server's message after a delete request. When success is "true", it removes the
 * pending row from the patient list and refreshes the adapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 删除项目患者的回调，成功后从列表中移除该行
 */
class PatientDeleteCallback extends ResultListener {

	final ResearchProjectPatientActivity activity;

	PatientDeleteCallback(ResearchProjectPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			DialogUtils.showToast(activity, bean.getContent());
			// success is compared as the string "true", so any other value, including null, leaves
			// the list as it is.
			if ("true".equals(bean.getSuccess())) {
				// pendingCount 是含列表头的行号
				activity.patients.remove(activity.pendingCount - 1);
				activity.patientAdapter.notifyDataSetChanged();
			}
		}
	}
}
