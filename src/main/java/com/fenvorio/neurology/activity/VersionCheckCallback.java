/*
 * Forwards the forced-upgrade check result to the splash activity's onFlagLoaded without calling
 * the base handleBean. The cast passes a null bean through as null.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.BooleanBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 强制升级检查回调
 */
class VersionCheckCallback extends ResultListener {

	final SplashActivity activity;

	VersionCheckCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// 网络出错时bean为null，按不需要升级处理
		activity.onFlagLoaded((BooleanBean) bean);
	}
}
