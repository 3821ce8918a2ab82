/*
 * Handles the project conversation screen: sending typed text, toggling the message type grid, and
 * the three choices of the image selection dialog. The album choice opens the system picker. The
 * camera choice hands the system capture intent a new file. Results return under the activity's
 * REQUEST_ALBUM and REQUEST_CAMERA codes.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

/**
 * 项目交流页面的点击事件：发送文字、展开类型菜单、选择或拍摄图片
 */
class ConversationClickListener implements View.OnClickListener {

	final EconConversationProjectActivity activity;

	ConversationClickListener(EconConversationProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.sendButtonText) {
			String content = activity.inputEdit.getText().toString();
			// Whitespace-only input is not sent, but non-blank text is passed on untrimmed.
			if (!TextUtils.isEmpty(content.trim())) {
				activity.sendText(content);
			}
		} else if (v == activity.plusButton) {
			// 显示或隐藏消息类型菜单
			if (activity.typeGridView.getVisibility() == View.VISIBLE) {
				activity.typeGridView.setVisibility(View.GONE);
			} else {
				activity.typeGridView.setVisibility(View.VISIBLE);
			}
		} else if (v == activity.albumButton) {
			activity.imageSelectDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, activity.REQUEST_ALBUM);
		} else if (v == activity.takePictureButton) {
			activity.imageSelectDialog.dismiss();
			// Photos go into an "econ" folder under external storage; mkdirs creates it, and any
			// missing parents, on first use.
			File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/econ/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// 拍照结果不带数据，图片路径由 photoFile 记下
			activity.photoFile = new File(folder, System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
			activity.startActivityForResult(intent, activity.REQUEST_CAMERA);
		} else if (v == activity.cancelButton) {
			activity.imageSelectDialog.dismiss();
		}
	}
}
