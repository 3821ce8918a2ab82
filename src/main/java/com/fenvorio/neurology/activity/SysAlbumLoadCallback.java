/*
 * Receives the loaded album list, appends its albums to the activity's albumList and refreshes the
 * adapter so the list shows them.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SysAlbumListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 系统相册加载完成
 */
class SysAlbumLoadCallback extends ResultListener {

	final SysAlbumShowActivity activity;

	SysAlbumLoadCallback(SysAlbumShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// A null bean leaves the list unchanged; super.handleBean has already run in either case.
		if (bean != null) {
			activity.albumList.addAll(((SysAlbumListBean) bean).getAlbumList());
			activity.albumAdapter.notifyDataSetChanged();
		}
	}
}
