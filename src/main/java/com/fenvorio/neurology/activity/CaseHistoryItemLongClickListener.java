/*
 * Long-press handler for a case record row of ManagePatientCaseHistory. It stores the row and
 * opens the delete confirmation for history records.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按病程记录：记下所在行，弹出删除确认框
 */
class CaseHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ManagePatientCaseHistory activity;

	CaseHistoryItemLongClickListener(ManagePatientCaseHistory activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉头；pageType 记的是含下拉头的行号，删除时减1
		if (position < 1) {
			// Returning false for the header leaves the press unconsumed. Returning true below
			// consumes it, so no click follows the long press.
			return false;
		}
		activity.pageType = position;
		activity.showDeleteConfirm("history");
		return true;
	}
}
