/*
 * Maps a tap on a label row to the rename dialog and a long press to the delete confirm, indexing
 * lables directly by position.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Description: 标签管理：点击改名，长按删除
 */
class SetLableItemClickListener implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	final SetLableActivity activity;

	SetLableItemClickListener(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showRenameDialog(activity.lables.get(position));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showDeleteDialog(activity.lables.get(position));
		// Consumes the long press so the normal click does not also fire and open the rename
		// dialog.
		return true;
	}
}
