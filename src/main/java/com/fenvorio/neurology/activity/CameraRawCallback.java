/*
 * Raw-data picture callback for EconCameraActivity; its body does nothing with the data, the
 * camera or the activity it holds.
 */
package com.fenvorio.neurology.activity;

import android.hardware.Camera;

/**
 * 原始数据回调：不用原始数据，只用 JPEG
 */
@SuppressWarnings("deprecation")
class CameraRawCallback implements Camera.PictureCallback {

	final EconCameraActivity activity;

	CameraRawCallback(EconCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

	}
}
