package com.fenvorio.neurology.activity;

import android.hardware.Camera;

import com.fenvorio.neurology.task.PicUploadTask;

/**
 * JPEG 回调：上传刚拍的照片，再重新开始预览
 */
@SuppressWarnings("deprecation")
class CameraJpegCallback implements Camera.PictureCallback {

	final EconCameraActivity activity;

	CameraJpegCallback(EconCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		if (data != null) {
			PicUploadTask task;
			if ("ProjectPlan".equals(activity.todo)) {
				// 课题计划的附件：infoId 为 患者课题id|计划id
				task = new PicUploadTask(activity, data, activity.projectPatientId,
						activity.projectMainId, activity.todo);
			} else {
				task = new PicUploadTask(activity, data, activity.infoId, activity.todo);
			}
			task.setShowProgress(true);
			task.setListener(new CameraPicUploadCallback(activity));
			task.execute();
		}
		// The camera preview stops after a picture is taken, so it is restarted here even when no
		// data arrived.
		activity.restartPreview();
	}
}
