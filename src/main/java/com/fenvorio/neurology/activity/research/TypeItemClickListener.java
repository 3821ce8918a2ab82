/*
 * Hides the message-type grid on every pick. Position 0 then opens the template dialog and
 * position 1 the image picker; any other position only hides the grid.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

/**
 * 消息类型菜单：0 快速回答模板，1 图片
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {

	final EconConversationProjectActivity activity;

	TypeItemClickListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typeGridView.setVisibility(View.GONE);
		if (position == 0) {
			activity.showMouldDialog();
		} else if (position == 1) {
			activity.showImageSelectDialog();
		}
	}
}
