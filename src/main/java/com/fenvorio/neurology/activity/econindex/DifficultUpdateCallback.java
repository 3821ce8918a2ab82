/*
 * Result listener for the list reload that the update broadcast starts: it ends the pull-down,
 * refills the case list and re-arms the all tab.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultUpdateCallback extends ResultListener {

	final DifficultUpdateReceiver receiver;

	DifficultUpdateCallback(DifficultUpdateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleBean(BaseBean bean) {
		receiver.activity.stopPulldown();
		if (bean != null) {
			receiver.activity.fillList((DifficultCasesListBean) bean);
			// The all tab gets the activity's click listener again only after a successful reload;
			// a null bean leaves the tab as it was.
			receiver.activity.allTab.setOnClickListener(receiver.activity.clickListener);
		}

	}

}
