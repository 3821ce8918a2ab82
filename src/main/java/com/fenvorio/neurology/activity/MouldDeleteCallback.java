/*
 * Applies the result of deleting a template: on success it removes the row at the stored position
 * and refreshes the list, and it always shows the server's message.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class MouldDeleteCallback extends ResultListener {
	private final int position;
	final SetMouldActivity activity;

	MouldDeleteCallback(SetMouldActivity paramActivity,int paramInt ) {
		this.activity=paramActivity;
		// The position is fixed when the request starts. If the list changes before the response
		// arrives, a different row would be removed.
		this.position = paramInt;
	}

	@Override
	public void handleBean(BaseBean paramBean) {
		if ("true".equals(paramBean.getSuccess())) {
			activity.mouldList.remove(position);
			activity.mouldAdapter.notifyDataSetChanged();
		}

		activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
		super.handleBean(paramBean);
	}
}
