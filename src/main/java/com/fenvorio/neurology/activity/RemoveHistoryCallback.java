/*
 * Handles a delete reply for a file list row tapped through FileMenuItemClickListener3: the
 * message is always toasted, and a "true" success flag removes the stored position from the
 * activity's fileList and refreshes fileAdapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 删除历史回调
 * 
 * 
 */
class RemoveHistoryCallback extends ResultListener {
	private final int position;
	final FileMenuItemClickListener3 owner;

	RemoveHistoryCallback(FileMenuItemClickListener3 o_, int position) {
		owner = o_;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(owner.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			owner.activity.fileList.remove(position);
			owner.activity.fileAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
