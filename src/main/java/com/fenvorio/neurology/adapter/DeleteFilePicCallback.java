/*
 * Receives the server's answer to a picture-delete request. For any non-null response it shows the
 * response message as a toast, and only when success equals the string "true" does it remove the
 * picture from the adapter's list and redraw the grid.
 */
package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class DeleteFilePicCallback extends ResultListener {
	final DeleteFilePicClickListener listener;
	private final int position;

	DeleteFilePicCallback(DeleteFilePicClickListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean!=null) {
			DialogUtils.showToast(listener.adapter.activity, bean.getContent());
			String success=bean.getSuccess();
			if ("true".equals(success)) {
				// Removes the index that was captured when the delete icon was bound.
				listener.adapter.pics.remove(position);
				listener.adapter.notifyDataSetChanged();
			}
		}
	}

}
