/*
 * Handles the server's reply to a picture delete request. On any non-null reply it shows a toast
 * with the bean's content, and it removes the entry at the captured position and refreshes the
 * grid only when the success field equals "true". A null reply does nothing.
 */
package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class DeleteCallback extends ResultListener {

	final DeleteClickListener clickListener;
	private final HealthFileDCPicBean healthFile;
	private final int position;

	DeleteCallback(DeleteClickListener clickListener, HealthFileDCPicBean healthFile, int position) {
		this.clickListener = clickListener;
		this.healthFile = healthFile;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean baseBean) {
		if (baseBean != null) {
			DialogUtils.showToast(clickListener.adapter.activity, healthFile.getContent());
			if ("true".equals(baseBean.getSuccess())) {
				clickListener.adapter.beans.remove(position);
				clickListener.adapter.notifyDataSetChanged();
			}
		}
	}
}
