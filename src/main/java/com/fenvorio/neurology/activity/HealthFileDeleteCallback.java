/*
 * Handles the server reply to deleting one health file entry: the reply's message is always
 * toasted, and only a success flag of "true" removes the row from fileData and refreshes
 * fileAdapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 删除病历回调
 * 
 * 
 */
class HealthFileDeleteCallback extends ResultListener {
	private final int position;
	final HealthFileSwipeMenuListener owner;

	HealthFileDeleteCallback(HealthFileSwipeMenuListener o_, int position) {
		owner = o_;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(owner.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			// position is the index captured when the swipe menu was tapped, and it is used as is
			// once the reply arrives.
			owner.activity.fileData.remove(position);
			owner.activity.fileAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
