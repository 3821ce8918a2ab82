/*
 * On a successful add or removal of manage rights, flips activity.hasRight and rebuilds the popup
 * menu; null or failed results change nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 添加或取消管理权限的结果，成功后切换权限并重建弹出菜单
 */
class PatientRightCallback extends ResultListener {

	final ManageItemPatientActivity activity;

	PatientRightCallback(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		if (bean != null && "true".equals(bean.getSuccess())) {
			// The flag is toggled rather than read from the response, so it depends on the local
			// value matching the server's before the call.
			activity.hasRight = !activity.hasRight;
			activity.initPopupMenu();
		}
	}
}
