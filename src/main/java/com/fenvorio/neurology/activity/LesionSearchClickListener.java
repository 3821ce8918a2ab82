/*
 * Handles the back, search and clear views on the lesion list; search and clear both reload
 * through loadData using searchKey.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * @Description: 列表点击响应，返回、搜索、清除
 */
class LesionSearchClickListener implements View.OnClickListener {

	final LesionListActivity activity;

	LesionSearchClickListener(LesionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backView) { // 返回
			activity.finish();
		} else if (v == activity.goSearchView) { // 搜索
			// The key is the trimmed text, so input made only of spaces becomes "" and searches
			// the same as a cleared field.
			activity.searchKey = activity.searchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(activity.searchKey)) {
				activity.searchKey = "";
			}
			activity.loadData();
		} else if (v == activity.clearView) {
			// Clearing resets the text, hides the clear view and reloads with an empty key.
			activity.searchEdit.setText("");
			activity.clearView.setVisibility(View.GONE);
			// 列表重新查询
			activity.searchKey = "";
			activity.loadData();
		}
	}

}
