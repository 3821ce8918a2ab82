/*
 * Opens the tapped attachment record for editing. It passes the matching fileItems entry and waits
 * for a result under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击附件记录：打开可修改的附件详情
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {

	final WriterCaseUpdateHistoryActivity activity;

	FileItemClickListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉头
		if (position < 1) {
			return;
		}
		Intent intent = new Intent(activity, ManagePatientCaseHistoryUpdataInfoActivity.class);
		// The position is shifted by one for the header row, so position 1 maps to fileItems index
		// 0.
		intent.putExtra("KEY_HEALTHFILE_DC", activity.fileItems.get(position - 1));
		activity.startActivityForResult(intent, 102);
	}
}
