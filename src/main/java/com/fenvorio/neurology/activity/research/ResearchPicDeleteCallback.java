/*
 * Handles the server reply to deleting a picture. It shows the reply's message and, only when
 * success is "true", removes the picture at the stored position from dcPics and refreshes the file
 * adapter.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchPicDeleteCallback extends ResultListener {

	final ResearchPicMenuItemListener listener;
	
	
	/**
	 * The dcPics index that was swiped when the delete was requested.
	 */
	private final int position;


	ResearchPicDeleteCallback(ResearchPicMenuItemListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}


	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			listener.activity.dcPics.remove(position);
			listener.activity.fileAdapter.notifyDataSetChanged();
		}
		// The base listener gets the bean after the list update, whether the delete succeeded or
		// not.
		super.handleBean(bean);
	}
}
