/*
 * Routes clicks on the profile screen. Password and phone entries start plain screens. The
 * department picker and the four LesionListActivity pickers (type "bq", "sf", "yy", "zc") use
 * request codes 120 to 124, so their results can be told apart. The avatar dialog's buttons start
 * the gallery or camera with the activity's own request codes.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 个人资料界面的点击：修改密码、手机号、头像，以及科室、病区、省份、医院、职称的选择
 */
class MobileSecurityClickListener implements View.OnClickListener {

	final SetMobileSecurityActivity activity;

	MobileSecurityClickListener(SetMobileSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backView) {
			activity.finish();
		} else if (v == activity.updatePasswordLayout) {
			activity.startActivity(new Intent(activity,
					SetuserpasswordActivity.class));
		} else if (v == activity.updateTelLayout) {
			activity.startActivity(new Intent(activity,
					SetusertellActivity.class));
		} else if (v == activity.topLayout) {
			activity.showImageDialog();
		} else if (v == activity.deptLayout) {
			activity.startActivityForResult(new Intent(activity,
					DeptListActivity.class), 120);
		} else if (v == activity.lesionLayout) {
			startPicker("bq", 121);
		} else if (v == activity.provinceLayout) {
			startPicker("sf", 122);
		} else if (v == activity.hospitalLayout) {
			Intent intent = new Intent(activity, LesionListActivity.class);
			// The hospital picker also receives the province text currently shown, alongside type
			// "yy".
			intent.putExtra("TODO_TASK", "yy");
			intent.putExtra("province", activity.provinceView.getText()
					.toString());
			activity.startActivityForResult(intent, 123);
		} else if (v == activity.professionalTitleLayout) {
			startPicker("zc", 124);
		} else if (v == activity.albumSelectButton) {
			activity.dialog.dismiss();
			// 相册选图
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, activity.requestPickImage);
		} else if (v == activity.takePictureButton) {
			activity.dialog.dismiss();
			// 拍照，照片存到 econ/temp.jpg，onActivityResult 从同一路径读取
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/econ");
			// The directory is created if absent, so the camera has a place to write.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Camera output always goes to the same file, so each new photo replaces the previous
			// one.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(dir, "temp.jpg")));
			activity.startActivityForResult(intent, activity.requestTakePhoto);
		} else if (v == activity.cancelButton) {
			activity.dialog.dismiss();
		}
	}

	/**
	 * Shared by the pickers that open LesionListActivity with only a type extra. Each caller's
	 * request code must stay distinct from the others so their results do not mix.
	 */
	private void startPicker(String type, int requestCode) {
		Intent intent = new Intent(activity, LesionListActivity.class);
		intent.putExtra("TODO_TASK", type);
		activity.startActivityForResult(intent, requestCode);
	}
}
