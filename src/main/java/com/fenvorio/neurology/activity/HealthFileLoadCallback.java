/*
 * Hands a loaded attachment list to WriterCaseAddHistoryActivity.showFiles. A null result is
 * ignored, so no display call is made.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 附件列表加载完成，交给界面显示
 */
class HealthFileLoadCallback extends ResultListener {

	final WriterCaseAddHistoryActivity activity;

	HealthFileLoadCallback(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.showFiles((HealthFileDCListBean) bean);
		}
	}
}
