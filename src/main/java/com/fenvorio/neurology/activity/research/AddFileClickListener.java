/*
 * Routes clicks on the add attachment screen. Back closes the screen, the right button submits,
 * and the remark opens a text editor under request code 250. The add-picture button toggles the
 * panel holding the camera and album choices, which return under 999 and 100. That button and
 * panel are static fields of the activity, unlike the other views.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.InputEditActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;

/**
 * 添加病程附件页面的点击事件
 */
class AddFileClickListener implements View.OnClickListener {

	final ResearchAddFileInfoActivity activity;

	AddFileClickListener(ResearchAddFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			activity.submitCase();
		} else if (v == activity.remarkText) {
			// 编辑备注，返回码250
			Intent intent = new Intent(activity, InputEditActivity.class);
			intent.putExtra("KEY_TITLE", "备 注");
			intent.putExtra("KEY_STRING", activity.remarkText.getText().toString());
			activity.startActivityForResult(intent, 250);
		} else if (v == ResearchAddFileInfoActivity.addPicButton) {
			// 显示或隐藏拍照、相册选项
			if (ResearchAddFileInfoActivity.priceLayout.getVisibility() == View.VISIBLE) {
				ResearchAddFileInfoActivity.priceLayout.setVisibility(View.GONE);
			} else {
				ResearchAddFileInfoActivity.priceLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == activity.cameraLayout) {
			// 拍照，返回码999
			Intent intent = new Intent(activity, EconCameraActivity.class);
			intent.putExtra("infoId", activity.infoId);
			intent.putExtra("todo", "ProjectNotPlan");
			activity.startActivityForResult(intent, 999);
		} else if (v == activity.albumLayout) {
			// 相册，返回码100
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 100);
		}
	}
}
