/*
 * Handles clicks on OpenClassApplyActivity by comparing the clicked view with the page's fields.
 * Submitting validates the age, joins the uploaded picture ids and runs SaveProjectReleaseTask.
 * Its reply is handled by ApplySaveCallback, which reaches the page through this listener's
 * activity field. The album and camera buttons first close the source dialog, then start
 * activities for result, leaving the returned picture to the page's result handling.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.SaveProjectReleaseTask;

import java.io.File;

/**
 * 公开课申请页的点击事件：返回、提交申请、出生日期及照片来源（相册 100，拍照 101）
 */
class OpenClassApplyClickListener implements View.OnClickListener {

	final OpenClassApplyActivity activity;

	OpenClassApplyClickListener(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.finishButton) {
			submitApply();
		} else if (v == activity.birthdayText) {
			activity.showDatePicker();
		} else if (v == activity.albumButton) {
			activity.selectDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.cameraButton) {
			activity.selectDialog.dismiss();
			// Without mounted external storage the camera is not started and no message is shown.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// 照片写到外部存储，返回后上传 photoFile
				activity.photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
						System.currentTimeMillis() + ".jpg");
				// photoFile is named from the current millisecond time with a .jpg suffix, and its
				// Uri is given to the camera as the output target.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
				activity.startActivityForResult(intent, 101);
			}
		} else if (v == activity.cancelButton) {
			activity.selectDialog.dismiss();
		}
	}

	/**
	 * 提交申请，结果由 ApplySaveCallback 处理
	 */
	private void submitApply() {
		String age = activity.ageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(age)) {
			activity.showToast(activity, "请输入年龄", Toast.LENGTH_SHORT);
			return;
		}
		// 图片 id 以逗号连接，不含添加图标
		StringBuffer picIds = new StringBuffer();
		for (HealthFileDCPicBean pic : activity.picList) {
			if (!"addSmallImage".equals(pic.getSmallImage())) {
				picIds.append(pic.getId()).append(",");
			}
		}
		String picIdString = "";
		if (picIds.length() > 0) {
			// The trailing comma is cut, so ids 5 and 8 give "5,8"; with no real pictures the
			// string stays empty.
			picIdString = picIds.substring(0, picIds.length() - 1);
		}
		// The second argument is always "1". The birthday is sent as the text currently shown in
		// the view, and the table values as the adapter's JSON.
		SaveProjectReleaseTask task = new SaveProjectReleaseTask(activity, activity.applyId, "1",
				activity.projectId, activity.projectReleaseId, activity.birthdayText.getText().toString(),
				age, activity.tableAdapter.getValuesJson(), picIdString);
		task.setShowProgress(true);
		task.setListener(new ApplySaveCallback(this));
		task.execute();
	}
}
