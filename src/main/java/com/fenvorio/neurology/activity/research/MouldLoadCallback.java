/*
 * Fills the activity's template list from the loaded results, builds a fresh MouldAdapter over it
 * and shows the template dialog.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.adapter.MouldAdapter;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.List;

/**
 * 快速回答模板加载回调：显示模板列表对话框
 */
class MouldLoadCallback extends ResultListener {

	final EconConversationProjectActivity activity;

	MouldLoadCallback(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void handleList(List<T> list) {
		if (list != null) {
			// Results are appended to whatever mouldList already holds, because the list is not
			// cleared here.
			activity.mouldList.addAll((List<Mould>) list);
		}
		// The dialog is shown even when the list is null, listing whatever mouldList already
		// holds.
		activity.gridAdapter = new MouldAdapter(activity, activity.mouldList);
		activity.mouldListView.setAdapter(activity.gridAdapter);
		activity.mouldDialog.show();
	}
}
