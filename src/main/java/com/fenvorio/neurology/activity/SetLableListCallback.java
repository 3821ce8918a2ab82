/*
 * Hands the loaded label list to the label screen, whose showLables replaces its rows and treats a
 * null result as empty.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 标签列表回调
 */
class SetLableListCallback extends ResultListener {

	final SetLableActivity activity;

	SetLableListCallback(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.showLables((LableListBean) bean);
	}
}
