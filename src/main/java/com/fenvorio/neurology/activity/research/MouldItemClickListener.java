/*
 * Puts the picked reply template's content into the message input box, replacing any text already
 * there, then closes the template dialog if it is open.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中模板后填入输入框
 */
class MouldItemClickListener implements AdapterView.OnItemClickListener {

	final EconConversationProjectActivity activity;

	MouldItemClickListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mouldList directly, with no header offset.
		activity.inputEdit.setText(activity.mouldList.get(position).getContent());
		if (activity.mouldDialog.isShowing()) {
			activity.mouldDialog.dismiss();
		}
	}
}
