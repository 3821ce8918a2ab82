/*
 * Routes clicks on the case-history update screen by comparing the view with the activity's
 * fields. Back finishes, the day opens the date picker, the remark opens an editor under request
 * code 1, the title-right icon submits, and the select text toggles priceLayout. The camera and
 * album layouts open EconCameraActivity (999) and the album list (2000).
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class UpdateInfoClickListener implements View.OnClickListener {

	final ManagePatientCaseHistoryUpdataInfoActivity activity;

	UpdateInfoClickListener(ManagePatientCaseHistoryUpdataInfoActivity updataInfoActivity) {
		activity = updataInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.titleBackIcon) {
			activity.finish();
		} else if (v == activity.dayText) {
			activity.showDatePicker();
		} else if (v == activity.remarkText) {
			String remark = activity.remarkText.getText().toString();
			Intent intent = new Intent(activity, InputEditActivity.class);
			intent.putExtra("KEY_TITLE", "备 注");
			intent.putExtra("KEY_STRING", remark);
			activity.startActivityForResult(intent, 1);
		} else if (v == activity.titleRightIcon) {
			activity.submitCaseHistory();
		} else if (v == activity.selectPicText) {
			// Only VISIBLE and GONE are switched; an INVISIBLE layout is left unchanged.
			if (activity.priceLayout.getVisibility() == View.VISIBLE) {
				activity.priceLayout.setVisibility(View.GONE);
			} else if (activity.priceLayout.getVisibility() == View.GONE) {
				activity.priceLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == activity.cameraLayout) {
			Intent intent = new Intent(activity, EconCameraActivity.class);
			activity.startActivityForResult(intent, 999);
		} else if (v == activity.albumLayout) {
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 2000);
		}
	}
}
