/*
 * Routes clicks on the patient detail screen's title bar and popup menu by comparing the view with
 * the activity's fields. Popup entries dismiss the popup before acting. The tag editor opens under
 * request code 0. The management-right entry only asks for confirmation and leaves the change to
 * confirmDialog's buttons.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

/**
 * @Description: 患者详情页标题栏和弹出菜单的点击
 */
class ManageItemClickListener implements View.OnClickListener {

	final ManageItemPatientActivity activity;

	ManageItemClickListener(ManageItemPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.titleBack) {
			activity.finish();
		} else if (v == activity.titleRightButton) { // 弹出菜单
			// Dims the window to alpha 0.7, then shows the popup anchored top-right,
			// contentTopOffset pixels below the top.
			activity.setWindowAlpha(0.7f);
			activity.popupWindow.showAtLocation(activity.titleBar, Gravity.RIGHT | Gravity.TOP, 0,
					activity.contentTopOffset);
		} else if (v == activity.tagsView) { // 设置标签，结果按请求码0返回
			Intent intent = new Intent(activity, LableActivity.class);
			intent.putExtra("activity", "ManageItemActivity");
			intent.putExtra("patientId", activity.patientId);
			// 已选标签：本页改过的优先
			if (activity.tagId != null) {
				intent.putExtra("tagids", activity.tagId);
			} else if (activity.patient != null) {
				intent.putExtra("tagids", activity.patient.getTagIds());
			}
			activity.startActivityForResult(intent, 0);
		} else if (v == activity.popupTwoLayout) { // 已转诊医生
			activity.popupWindow.dismiss();
			activity.transferToDoctor(activity.transferId);
		} else if (v == activity.popupThreeLayout) { // 屏蔽 / 取消屏蔽
			activity.popupWindow.dismiss();
			// 传入的是屏蔽标记的新值："1" 屏蔽，"0" 取消屏蔽
			if ("1".equals(activity.blockFlag)) {
				activity.updatePatientLabel("0");
			} else {
				activity.updatePatientLabel("1");
			}
		} else if (v == activity.popupFourLayout) { // 添加 / 取消管理权限
			activity.popupWindow.dismiss();
			// The prompt follows hasRight. With the right, it offers removal; without it, it
			// offers adding.
			if (activity.hasRight) {
				activity.confirmDialog.showWithButtons("确定取消对该患者的管理权限吗？", "确定", "取消");
			} else {
				activity.confirmDialog.showWithButtons("确定添加对该患者的管理权限吗？", "确定", "取消");
			}
		}
	}
}
