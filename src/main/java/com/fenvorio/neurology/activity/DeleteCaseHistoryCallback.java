/*
 * Handles the reply to deleting a case history. It toasts the reply text and, when success is
 * "true", removes the entry at pageType - 1 from histories and redraws the list. It then passes
 * the reply to the base handler.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class DeleteCaseHistoryCallback extends ResultListener {

	final DeleteCaseHistoryListener parent;

	DeleteCaseHistoryCallback(DeleteCaseHistoryListener deleteCaseHistoryListener) {
		parent = deleteCaseHistoryListener;
	}

	@Override
	public void handleBean(BaseBean result) {
		DialogUtils.showToast(parent.history, result.getContent());
		if ("true".equals(result.getSuccess())) {
			parent.history.histories.remove(parent.history.pageType - 1);
			parent.history.historyAdapter.notifyDataSetChanged();
		}
		super.handleBean(result);
	}
}
