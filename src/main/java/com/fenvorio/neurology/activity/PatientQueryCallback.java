/*
 * Stores the loaded Patient on the activity, then binds it to the views and rebuilds the popup
 * menu, in that order.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 患者详情加载完成，显示资料并按权限重建弹出菜单
 */
class PatientQueryCallback extends ResultListener {

	final ManageItemPatientActivity activity;

	PatientQueryCallback(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// Until this assignment, PatientGotoItemClickListener ignores grid taps because patient is
		// still null.
		activity.patient = (Patient) bean;
		activity.bindPatientData();
		activity.initPopupMenu();
	}
}
