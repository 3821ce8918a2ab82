/*
 * Click handling for EconConversationActivity. Back is routed through the activity's own
 * onKeyDown. Send posts non-empty trimmed text. Plus opens the send-type dialog. The album, camera
 * and cancel buttons close the image dialog first; album and camera then start the gallery or
 * camera for a result.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

/**
 * 会话页的点击：返回、发送文本、更多、相册、拍照、取消
 */
class ConversationClickListener implements View.OnClickListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	ConversationClickListener(EconConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			// No KeyEvent is passed, so the activity's onKeyDown must handle back without reading
			// the event.
			activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		} else if (v == activity.sendButton) { // 发送文本
			// Text is trimmed, so input of only spaces sends nothing. The box is not cleared here.
			String content = activity.inputEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				activity.sendText(content);
			}
		} else if (v == activity.plusButton) { // 按类别发送
			activity.showSendTypeDialog();
		} else if (v == activity.albumButton) { // 相册
			activity.imageSelectDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, activity.REQUEST_ALBUM);
		} else if (v == activity.takePictureButton) { // 拍照
			activity.imageSelectDialog.dismiss();
			// Photos go to an "econ" folder under external storage, which is created when missing.
			File folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/econ/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The file name is the current time in milliseconds. The file is kept on the activity
			// because the camera writes the photo to EXTRA_OUTPUT and the result handler reads it
			// from there.
			activity.cameraFile = new File(folder, System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
			activity.startActivityForResult(intent, activity.REQUEST_CAMERA);
		} else if (v == activity.cancelButton) {
			activity.imageSelectDialog.dismiss();
		}
	}
}
