/*
 * Routes clicks on ManagePatientSearchActivity. Back closes the screen. The label and project rows
 * open pickers for a result, request codes 140 and 150, preselecting the current ids. The begin
 * and end texts open their popup lists. The search button gathers the filters, checks the age
 * range and returns the filters to the caller with result code 1.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.util.DialogUtils;

class SearchPageClickListener implements View.OnClickListener {
    final ManagePatientSearchActivity activity;
    
	SearchPageClickListener(ManagePatientSearchActivity activity){
	    this.activity=activity;
	  }

	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.labelLayout) {
			Intent intent = new Intent(activity, LableActivity.class);
			// The current selection is passed only when it is non-empty, so otherwise the picker
			// opens without one.
			if (!TextUtils.isEmpty(activity.labelId)) {
				intent.putExtra("tagids", activity.labelId);
			}
			intent.putExtra("activity", "ManageReqPatientActivity");
			activity.startActivityForResult(intent, 140);
		} else if (v == activity.projectLayout) {
			Intent intent = new Intent(activity, ClassProjectActivity.class);
			if (!TextUtils.isEmpty(activity.projectId)) {
				intent.putExtra("projectid", activity.projectId);
			}
			activity.startActivityForResult(intent, 150);
		} else if (v == activity.beginText) {
			activity.showPopup(activity.beginText, activity.beginListView);
		} else if (v == activity.endText) {
			activity.showPopup(activity.endText, activity.endListView);
		} else if (v == activity.searchButton) {
			// sexFilter and pageTitle receive the begin and end texts, which are returned below as
			// the "biginage" and "endage" extras.
			activity.keyword = activity.nameEdit.getText().toString(); //姓名
			activity.ageRange = activity.endityEdit.getText().toString();
			activity.sexFilter = activity.beginText.getText().toString();
			activity.pageTitle = activity.endText.getText().toString();

			// searchText keeps its previous value when neither radio is checked.
			if (activity.boyRadio.isChecked()) {
				activity.searchText = "\u7537";
			}
			if (activity.girlRadio.isChecked()) {
				activity.searchText = "\u5973";
			}
			// 判断年龄大小
			if (TextUtils.isEmpty(activity.sexFilter) && !TextUtils.isEmpty(activity.pageTitle)) {
				DialogUtils.showToast(activity, "\u8bf7\u9009\u62e9\u5e74\u9f84\u8303\u56f4");
			} else if (!TextUtils.isEmpty(activity.sexFilter) && TextUtils.isEmpty(activity.pageTitle)) {
				DialogUtils.showToast(activity, "\u8bf7\u9009\u62e9\u5e74\u9f84\u8303\u56f4");
			} else if (!TextUtils.isEmpty(activity.sexFilter) && !TextUtils.isEmpty(activity.pageTitle) && Integer.parseInt(activity.sexFilter) > Integer.parseInt(activity.pageTitle)) {
				DialogUtils.showToast(activity, "\u8bf7\u91cd\u65b0\u9009\u62e9\u5e74\u9f84\u8303\u56f4");
			} else {
				// The extra keys keep their exact spellings, such as "paitentname" and "biginage",
				// and whatever reads this result must use the same strings.
				Intent intent = new Intent();
				intent.putExtra("tagIds", activity.labelId);
				intent.putExtra("tagNames", activity.labelName);
				intent.putExtra("paitentname", activity.keyword);
				intent.putExtra("endity", activity.ageRange);
				intent.putExtra("biginage", activity.sexFilter);
				intent.putExtra("endage", activity.pageTitle);
				intent.putExtra("sex", activity.searchText);
				intent.putExtra("projectid", activity.projectId);
				intent.putExtra("projectname", activity.projectName);
				activity.setResult(1, intent);
				activity.finish();
			}
		}
	}
	
}
