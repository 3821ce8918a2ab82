/*
 * Routes clicks on the case-history info screen to their actions by comparing the view with the
 * activity's fields. Back finishes, the day text opens the date picker, the remark opens an editor
 * under request code 1, and the title-right image saves. The camera and album layouts start
 * picture sources under 2001 and 2000.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class InfoClickListener implements View.OnClickListener {

	final ManagePatientCaseHistoryInfoActivity activity;

	InfoClickListener(
			ManagePatientCaseHistoryInfoActivity informationActivity) {
		activity = informationActivity;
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
			intent.putExtra("KEY_TITLE", "备注");
			intent.putExtra("KEY_STRING", remark);
			activity.startActivityForResult(intent, 1);
		} else if (v == activity.titleRightImage) {
			activity.saveCaseHistory();
		} else if (v == activity.selectPicText) {
			// no action on this screen
		} else if (v == activity.cameraLayout) {
			// mkdirs creates the folder and any missing parents on first use.
			File folder = new File(Environment.getExternalStorageDirectory()
					+ "/econ/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The file is kept on the activity before the camera starts, so the picture can be
			// found when the capture returns; the current millisecond count names it.
			activity.cameraFile = new File(folder, System.currentTimeMillis()
					+ ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(activity.cameraFile));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			activity.startActivityForResult(intent, 2001);
		} else if (v == activity.albumLayout) {
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 2000);
		}
	}
}
