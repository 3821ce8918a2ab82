/*
 * Opens the detail screen for a tapped open-class row with request code 100, passing a status flag
 * derived from the row's bean.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.OpenClassBean;

/**
 * 点击公开课进入详情。传给详情的状态：自有 1，审核中 2，已拒绝 3，可申请 4
 */
class OpenClassListItemClickListener implements AdapterView.OnItemClickListener {

	final OpenClassActivity activity;

	OpenClassListItemClickListener(OpenClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是下拉头
		if (position < 1) {
			return;
		}
		// Positions are shifted by one for the header, so position 1 reads index 0 of items.
		OpenClassBean bean = activity.items.get(position - 1);
		String status;
		// The checks run in order, so isSelf "1" wins over any applyFlag. applyFlag "1" gives 2,
		// "3" gives 3, and anything else, null included, gives 4.
		if ("1".equals(bean.getIsSelf())) {
			status = "1";
		} else if ("1".equals(bean.getApplyFlag())) {
			status = "2";
		} else if ("3".equals(bean.getApplyFlag())) {
			status = "3";
		} else {
			status = "4";
		}
		Intent intent = new Intent(activity, OpenClassItemActivity.class);
		intent.putExtra("ProjectName", bean.getProjectName());
		intent.putExtra("projectId", bean.getProjectId());
		intent.putExtra("projectReleaseId", bean.getProjectReleaseId());
		intent.putExtra("rejectReason", bean.getRejectReason());
		intent.putExtra("flag", status);
		activity.startActivityForResult(intent, 100);
	}
}
