/*
 * Routes every click on the add-info screen to its action by comparing the clicked view with the
 * activity's fields. Back finishes the screen, the day text opens the date picker, the remark text
 * opens an editor, the title-right image saves, and the select text toggles a panel. The camera
 * and album layouts start picture sources. Each started screen uses its own request code (250
 * remark, 101 camera, 100 album), so their results can be told apart.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

class AddInfoClickListener implements View.OnClickListener {

	final ManagePatientCaseHistoryAddInfoActivity activity;

	AddInfoClickListener(
			ManagePatientCaseHistoryAddInfoActivity addInfoActivity) {
		activity = addInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.titleBackImage) {
			activity.finish();
		} else if (v == activity.dayText) {
			activity.showDatePicker();
		} else if (v == activity.remarkText) {
			String remark = activity.remarkText.getText().toString();
			Intent intent = new Intent(activity, InputEditActivity.class);
			intent.putExtra("KEY_TITLE", "备 注");
			intent.putExtra("KEY_STRING", remark);
			activity.startActivityForResult(intent, 250);
		} else if (v == activity.titleRightImage) {
			// Saving is skipped while caseHistoryId is empty, so the tap does nothing until the
			// activity has an id.
			if (!TextUtils.isEmpty(activity.caseHistoryId)) {
				activity.saveCaseHistory();
			}
		} else if (v == activity.selectPicText) {
			// Only VISIBLE and GONE are toggled; an INVISIBLE panel stays as it is.
			if (activity.priceLayout.getVisibility() == View.VISIBLE) {
				activity.priceLayout.setVisibility(View.GONE);
			} else if (activity.priceLayout.getVisibility() == View.GONE) {
				activity.priceLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == activity.cameraLayout) {
			File folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/econ/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The file is stored on the activity before the camera starts, so the picture can be
			// found when the capture returns; the current millisecond count names it.
			activity.cameraFile = new File(folder, System.currentTimeMillis()
					+ ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(activity.cameraFile));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			activity.startActivityForResult(intent, 101);
		} else if (v == activity.albumLayout) {
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 100);
		}
	}
}
