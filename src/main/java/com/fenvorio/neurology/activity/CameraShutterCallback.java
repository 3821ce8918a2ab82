/*
 * Shutter callback for EconCameraActivity; onShutter has an empty body, so nothing runs here at
 * the moment of capture.
 */
package com.fenvorio.neurology.activity;

import android.hardware.Camera;

/**
 * 快门回调：有它系统才播放快门声
 */
@SuppressWarnings("deprecation")
class CameraShutterCallback implements Camera.ShutterCallback {

	final EconCameraActivity activity;

	CameraShutterCallback(EconCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShutter() {

	}
}
