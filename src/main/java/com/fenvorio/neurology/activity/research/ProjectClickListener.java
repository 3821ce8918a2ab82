/*
 * Handles the project list's clicks. Back closes the screen, and tapping the empty-state image
 * opens BrowserActivity on the project help path, tagged with a source key.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.BrowserActivity;

/**
 * 项目列表页面的点击事件：返回，无项目时打开项目帮助
 */
class ProjectClickListener implements View.OnClickListener {

	final ResearchProjectListActivity activity;

	ProjectClickListener(ResearchProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.emptyImage) {
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "PROJECT_HELP");
			intent.putExtra("KEY_URL", "/project/help_project.html");
			activity.startActivity(intent);
		}
	}
}
