/*
 * After the base handling, passes the loaded result to showPicList as a SysAlbumPicListBean; the
 * cast passes a null bean through unchanged.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 相册照片加载完成
 */
class SysAlbumPicLoadCallback extends ResultListener {

	final SysAlbumPicSelectActivity activity;

	SysAlbumPicLoadCallback(SysAlbumPicSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		activity.showPicList((SysAlbumPicListBean) bean);
	}
}
