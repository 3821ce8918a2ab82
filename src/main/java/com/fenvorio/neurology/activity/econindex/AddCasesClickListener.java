/*
 * Routes clicks on the difficult-case edit screen and its two dialogs. Both save paths first pass
 * checkInput. The save button saves directly, while the open button shows the range dialog, whose
 * three buttons each set a range and then save. The image buttons dismiss the picture dialog
 * before starting the album screen (code 100) or the camera screen (code 101).
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;

/**
 * 发布/编辑疑难病历页的点击事件：返回、选择病种、图片来源、公开范围及保存。
 * 公开范围（1 所有医生、2 本科室、3 本病区）存在 patientId 字段里，保存时作为 visibleRange 上传
 */
class AddCasesClickListener implements View.OnClickListener {

	final DifficultAddCasesActivity activity;

	AddCasesClickListener(DifficultAddCasesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.entityLayout) {
			Intent intent = new Intent(activity, SearchEntityNameActivity.class);
			intent.putExtra("Entityids", activity.entityIds);
			// Passes the current entityIds under Entityids; the result comes back with code 130.
			activity.startActivityForResult(intent, 130);
		} else if (v == activity.openButton) {
			// 公开前先选择可见范围
			if (checkInput()) {
				activity.showEntityDialog();
			}
		} else if (v == activity.saveButton) {
			if (checkInput()) {
				activity.saveCase();
			}
		} else if (v == activity.albumButton) {
			activity.choosePicDialog.dismiss();
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.cameraButton) {
			activity.choosePicDialog.dismiss();
			// 拍照后返回 dcBean
			Intent intent = new Intent(activity, EconCameraActivity.class);
			activity.startActivityForResult(intent, 101);
		} else if (v == activity.cancelButton) {
			activity.choosePicDialog.dismiss();
		} else if (v == activity.entityAlbumButton) {
			// In the range dialog, the buttons named album, camera and cancel map to ranges 1, 2
			// and 3; cancelBottomButton only closes the dialog.
			saveWithRange("1");
		} else if (v == activity.entityCameraButton) {
			saveWithRange("2");
		} else if (v == activity.entityCancelButton) {
			saveWithRange("3");
		} else if (v == activity.cancelBottomButton) {
			activity.entityDialog.dismiss();
		}
	}

	/**
	 * Dismisses the dialog and stores the range in patientId before saveCase runs, so saveCase
	 * sees the new value.
	 */
	private void saveWithRange(String visibleRange) {
		activity.entityDialog.dismiss();
		activity.patientId = visibleRange;
		activity.saveCase();
	}

	/**
	 * Title and content are both required after trimming, so input made only of spaces fails. On
	 * failure a toast is shown and nothing is saved.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(activity.titleEdit.getText().toString().trim())
				|| TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			activity.showToast(activity, "请输入标题和病例描述", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
}
