/*
 * Handles the reply to a picture delete started from PicSwipeMenuListener. It always toasts the
 * server message and, on success, removes the picture at the swiped row and redraws the list.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * Callback for pic delete task.
 */
class DeletePicCallback extends ResultListener {
	final PicSwipeMenuListener listener;
	/**
	 * Row index captured when the menu was tapped; because it is an int, remove(position) removes
	 * by index, not by value.
	 */
	private final int position;
	
	DeletePicCallback(PicSwipeMenuListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		
		// 删除成功
		if ("true".equals(bean.getSuccess())) {
			listener.activity.fileImages.remove(position);
			listener.activity.fileAdapter.notifyDataSetChanged();
		}
		
		super.handleBean(bean);
	}
}
