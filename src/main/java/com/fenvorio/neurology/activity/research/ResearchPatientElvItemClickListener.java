/*
 * Routes each click on the back button, the add button, the two tabs and two picture-source
 * layouts to its action, reading and writing the activity's fields directly. The add button's
 * label is the state that picks its action. The file tab sets the attachment label and the form
 * tab sets the form label, and the button acts only when its trimmed text matches one of them.
 * Screens started here return to the activity under request codes 100, 999 and 101.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.ProjectPlanQuestionActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;

// 点击监听器
class ResearchPatientElvItemClickListener implements View.OnClickListener {

	final ResearchPatientElvItemActivity activity;
	
	ResearchPatientElvItemClickListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.addPlanButton) {
			// When authorized is true, only a toast shows and neither the panel nor the form
			// screen opens.
			if (activity.authorized) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				String text = activity.addPlanButton.getText().toString().trim();
				// The trimmed label must equal the tab's text exactly; any other label falls
				// through and nothing happens.
				if ("＋添加附件".equals(text)) {
					//处理添加附件
					activity.addPlanButton.setVisibility(View.GONE);
					// Hides the add button and shows priceLayout in its place; the form tab branch
					// reverses both.
					activity.priceLayout.setVisibility(View.VISIBLE);
				} else if ("＋添加表单".equals(text)) {
					//处理添加表单
					Intent intent = new Intent(activity, ProjectPlanQuestionActivity.class);
					intent.putExtra("PatientId", activity.patientId);
					intent.putExtra("ProjectMainId", activity.projectMainId);
					intent.putExtra("projectId", activity.projectId);
					intent.putExtra("have", activity.have);
					
					// Request code 100 marks the form result; the picture-source branches use 999
					// and 101.
					activity.startActivityForResult(intent, 100);
				}
        	}
		} else if (v == activity.fileTab) {
			
			activity.addPlanButton.setText("＋添加附件");
			
			activity.planList.setVisibility(View.GONE);
			activity.fileList.setVisibility(View.VISIBLE);
			// The indicator gets the same bounds in both tab branches: its minimum width and one
			// pixel more than its minimum height.
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator
					.getMinimumHeight() + 1);
			activity.fileTab.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tableTab.setCompoundDrawables(null, null, null, null);
			
			// loaded works as a one-shot flag: the first file-tab click after it is set reloads
			// the files and clears it, so later clicks only switch views.
			if (activity.loaded) {
				activity.loadPlanFiles(true);
				
				activity.loaded = false;
			}
		} else if (v == activity.tableTab) {
			
			activity.addPlanButton.setText("＋添加表单");
			
			activity.planList.setVisibility(View.VISIBLE);
			activity.fileList.setVisibility(View.GONE);
			// Restores the add button and hides priceLayout, undoing the attachment branch.
			activity.addPlanButton.setVisibility(View.VISIBLE);
			activity.priceLayout.setVisibility(View.GONE);
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator
					.getMinimumHeight() + 1);
			activity.fileTab.setCompoundDrawables(null, null, null, null);
			activity.tableTab.setCompoundDrawables(null, null, null, activity.tabIndicator);
		} else if (v == activity.albumLayout) {
			
			Intent intent = new Intent(activity, EconCameraActivity.class);
			intent.putExtra("ProjectPatientId", activity.projectPatientId);
			intent.putExtra("ProjectMainId", activity.projectMainId);
			intent.putExtra("todo", "ProjectPlan");
			activity.startActivityForResult(intent, 999);
			
			// Scrolls the file list to its last row as soon as the screen is launched, before any
			// result returns.
			activity.fileList.setSelection(activity.fileAdapter.getCount()-1);
		} else if (v == activity.galleryLayout) {
			
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 101);
			
		}
		
	}
}
