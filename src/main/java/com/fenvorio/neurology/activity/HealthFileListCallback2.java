/*
 * Passes a loaded health file list to the activity's showFileList. A null reply is dropped with no
 * call, and a non-null one must be a HealthFileDCListBean for the cast to succeed.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class HealthFileListCallback2 extends ResultListener {
	final WriterCaseAddZYHistoryActivity activity;

	HealthFileListCallback2(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			HealthFileDCListBean healthFileBean = (HealthFileDCListBean) bean;
			activity.showFileList(healthFileBean);
		}
	}
}
