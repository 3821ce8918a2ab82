/*
 * Routes clicks on the referral screen, which holds two lists, received and mine, each with its
 * own page counter and reload flag. Tab clicks move one shared indicator drawable under the chosen
 * tab, swap the visible list and set the empty view from that list's size. Search and both sort
 * options change keyword or keywordType and reload only the visible list from page 0.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

/**
 * 转诊列表页的点击事件：返回、新增转诊、切换“收到的/我的”两个标签、排序菜单、搜索和清空
 */
class ReferralClickListener implements View.OnClickListener {

	final ReferralActivity activity;

	ReferralClickListener(ReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 返回
		if (view == activity.backButton) {
			activity.finish();
		}
		// 新增转诊，返回 100 后切到“我的转诊”并刷新
		else if (view == activity.titleRightButton) {
			Intent intent = new Intent(activity, ReferralAddActivity.class);
			activity.startActivityForResult(intent, 100);
		}
		// 收到的转诊
		else if (view == activity.otherReferralTab) {
			// Bounds must be set before setCompoundDrawables. The width follows the tab's text
			// width, and the height is the minimum height plus one pixel.
			activity.indicatorDrawable.setBounds(0, 0, Math.round(activity.otherTabWidth),
					activity.indicatorDrawable.getMinimumHeight() + 1);
			activity.otherReferralTab.setCompoundDrawables(null, null, null, activity.indicatorDrawable);
			activity.myReferralTab.setCompoundDrawables(null, null, null, null);
			activity.otherReferralList.setVisibility(View.VISIBLE);
			activity.myReferralList.setVisibility(View.GONE);
			showEmptyView(activity.otherReferrals.size());
		}
		// 我的转诊，第一次切换时加载
		else if (view == activity.myReferralTab) {
			activity.indicatorDrawable.setBounds(0, 0, Math.round(activity.myTabWidth),
					activity.indicatorDrawable.getMinimumHeight() + 1);
			activity.otherReferralTab.setCompoundDrawables(null, null, null, null);
			activity.myReferralTab.setCompoundDrawables(null, null, null, activity.indicatorDrawable);
			activity.otherReferralList.setVisibility(View.GONE);
			activity.myReferralList.setVisibility(View.VISIBLE);
			showEmptyView(activity.myReferrals.size());
			// myListInitialized true means my list has not been loaded yet. It is cleared before
			// loadMyReferrals, so later switches only show the existing rows.
			if (activity.myListInitialized) {
				activity.myListInitialized = false;
				activity.loadMyReferrals();
			}
		}
		// 排序菜单
		else if (view == activity.descText) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			} else {
				activity.popupWindow.showAtLocation(activity.descText, Gravity.CENTER, 0, 0);
				activity.setWindowAlpha(0.7f);
			}
		}
		// 搜索
		else if (view == activity.searchButton) {
			activity.keyword = activity.searchEdit.getText().toString();
			reloadCurrentList();
		}
		// 清空搜索内容
		else if (view == activity.clearButton) {
			activity.searchEdit.setText("");
			// Only clears the box; keyword and the list keep the last search until search is
			// tapped again. The button is hidden after setText because SearchTextWatcher shows it
			// on every change.
			activity.clearButton.setVisibility(View.GONE);
		}
		// 按时间排序
		else if (view == activity.manageTwoLayout) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.keywordType = "createDate";
			reloadCurrentList();
		}
		// 按姓名排序
		else if (view == activity.manageThreeLayout) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.keywordType = "patientName";
			reloadCurrentList();
		}
	}

	/**
	 * 从第 0 页重新加载当前显示的列表
	 */
	private void reloadCurrentList() {
		// The received list's visibility decides which list reloads; when it is hidden, my list is
		// reloaded instead.
		if (activity.otherReferralList.getVisibility() == View.VISIBLE) {
			activity.otherPage = 0;
			activity.reloadOther = true;
			activity.loadOtherReferrals();
		} else {
			activity.myPage = 0;
			activity.reloadMy = true;
			activity.loadMyReferrals();
		}
	}

	private void showEmptyView(int size) {
		if (size <= 0) {
			activity.noResultView.setVisibility(View.VISIBLE);
		} else {
			activity.noResultView.setVisibility(View.GONE);
		}
	}
}
