/*
 * Routes clicks on the open-class list screen by comparing the clicked view with fields of the
 * owning activity. Search, clear and the two sort options each change a query field on the
 * activity, such as searchName or searchKey. They then restart loading through reload, which
 * resets page to 0 and sets isRefresh before it calls loadList.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.Gravity;
import android.view.View;

/**
 * 公开课列表页的点击事件：返回、排序菜单、搜索和清空
 */
class OpenClassClickListener implements View.OnClickListener {

	final OpenClassActivity activity;

	OpenClassClickListener(OpenClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.descText) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			} else {
				// Shows the sort menu centred over the screen and dims the window to 0.7 alpha.
				// Dismissing it here leaves the alpha as it is.
				activity.popupWindow.showAtLocation(activity.descText, Gravity.CENTER, 0, 0);
				activity.setWindowAlpha(0.7f);
			}
		} else if (v == activity.searchText) {
			activity.searchName = activity.searchEdit.getText().toString();
			reload();
		} else if (v == activity.clearButton) {
			activity.searchEdit.setText("");
			// Hidden after setText, because clearing the text fires OpenClassTextWatcher, which
			// makes the button visible again.
			activity.clearButton.setVisibility(View.GONE);
			activity.searchName = "";
			reload();
		} else if (v == activity.optionTwoLayout) {
			// 按时间
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.searchKey = "createDate";
			reload();
		} else if (v == activity.optionThreeLayout) {
			// 按名称
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.searchKey = "projectName";
			reload();
		}
	}

	/**
	 * 从第 0 页重新加载
	 */
	private void reload() {
		// Both fields are set before loadList, which is called last, so the new query starts from
		// page 0.
		activity.page = 0;
		activity.isRefresh = true;
		activity.loadList();
	}
}
