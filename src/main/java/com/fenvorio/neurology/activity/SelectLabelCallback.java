/*
 * Loads the label list reply into the activity's label list and refreshes the adapter. A null
 * reply is ignored.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.callback.ResultListener;

class SelectLabelCallback extends ResultListener {
	final SelectLableSend activity;
	SelectLabelCallback(SelectLableSend sendActivity) {
		activity = sendActivity;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		super.handleBean(baseBean);
		LableListBean labelListBean = (LableListBean) baseBean;
		if (labelListBean != null) {
			// Old labels are cleared before the new ones are added, so the reply replaces the
			// list.
			if (activity.lables != null && activity.lables.size() > 0) {
				activity.lables.clear();
			}
			activity.lables.addAll(labelListBean.getLableBeans());
			// The adapter is notified only when the list ends up non-empty.
			if (activity.lables != null && activity.lables.size() > 0) {
				activity.lableAdapter.notifyDataSetChanged();
			}
		}
	}
}
