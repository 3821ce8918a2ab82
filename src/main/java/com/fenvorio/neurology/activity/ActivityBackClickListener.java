/*
 * Routes every click on the patient project record screen, matching the clicked view by identity
 * against fields of ManagePatientElvItemActivity. The two tabs swap planListView and fileListView
 * and move the one shared underline drawable between them. The add button acts differently
 * depending on which list is visible. The camera and album rows start other screens for a result.
 * The questionnaire picker and the album both use request code 100, so the code alone does not
 * tell the activity which screen returned.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

/**
 * 项目病历界面的点击监听：返回、添加表单/附件、切换表单/附件、拍照、相册
 */
class ActivityBackClickListener implements View.OnClickListener {

	final ManagePatientElvItemActivity activity;

	ActivityBackClickListener(ManagePatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == activity.backView) {
			activity.finish();
		} else if (v == activity.addButton) {
			// The visible list decides the action. On the attachment tab the button hides itself
			// and shows priceLayout. On the form tab it opens the questionnaire picker.
			if (activity.fileListView.getVisibility() == View.VISIBLE) {
				// 附件页：显示拍照/相册选择
				activity.addButton.setVisibility(View.GONE);
				activity.priceLayout.setVisibility(View.VISIBLE);
			} else {
				// 表单页：选择计划问卷
				intent = new Intent(activity, ProjectPlanQuestionActivity.class);
				intent.putExtra("PatientId", activity.patientId);
				intent.putExtra("ProjectMainId", activity.projectMainId);
				intent.putExtra("projectId", activity.projectId);
				intent.putExtra("have", activity.have);
				activity.startActivityForResult(intent, 100);
			}
		} else if (v == activity.tableTab) {
			activity.planListView.setVisibility(View.VISIBLE);
			activity.fileListView.setVisibility(View.GONE);
			// Going back to the form tab restores the add button and hides priceLayout, undoing
			// what the add button did on the attachment tab.
			activity.addButton.setVisibility(View.VISIBLE);
			activity.priceLayout.setVisibility(View.GONE);
			// A drawable passed to setCompoundDrawables is drawn at its own bounds, so they are
			// set first. The height is the drawable's minimum plus one pixel.
			activity.tabIndicatorDrawable.setBounds(0, 0, activity.tabIndicatorDrawable.getMinimumWidth(),
					activity.tabIndicatorDrawable.getMinimumHeight() + 1);
			activity.tableTab.setCompoundDrawables(null, null, null, activity.tabIndicatorDrawable);
			// The same drawable instance serves both tabs, and clearing it from the other tab
			// leaves exactly one underline.
			activity.fileTab.setCompoundDrawables(null, null, null, null);
		} else if (v == activity.fileTab) {
			// This branch leaves addButton and priceLayout as they were, so they keep the state
			// from the last tab or add click.
			activity.planListView.setVisibility(View.GONE);
			activity.fileListView.setVisibility(View.VISIBLE);
			activity.tabIndicatorDrawable.setBounds(0, 0, activity.tabIndicatorDrawable.getMinimumWidth(),
					activity.tabIndicatorDrawable.getMinimumHeight() + 1);
			activity.fileTab.setCompoundDrawables(null, null, null, activity.tabIndicatorDrawable);
			activity.tableTab.setCompoundDrawables(null, null, null, null);
			// 附件列表只在第一次切换时加载
			if (activity.isFirstPage) {
				activity.loadFileList(true);
				activity.isFirstPage = false;
			}
		} else if (v == activity.payLayout) {
			// 拍照上传
			intent = new Intent(activity, EconCameraActivity.class);
			intent.putExtra("ProjectPatientId", activity.projectPatientId);
			intent.putExtra("ProjectMainId", activity.projectMainId);
			intent.putExtra("todo", "ProjectPlan");
			activity.startActivityForResult(intent, 999);
		} else if (v == activity.albumLayout) {
			// 相册选取
			intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 100);
		}
	}
}
