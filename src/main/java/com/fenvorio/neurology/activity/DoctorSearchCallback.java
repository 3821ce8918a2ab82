/*
 * Receives the doctor search result and passes it, cast to DoctorListBean, to the activity's
 * showDoctorList. A null result is ignored, so nothing on screen changes.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 医生搜索结果回调
 */
class DoctorSearchCallback extends ResultListener {

	final DoctorSearchActivity activity;

	DoctorSearchCallback(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.showDoctorList((DoctorListBean) bean);
		}
	}
}
