/*
 * Runnable wrapper that restarts the camera screen's preview when run.
 */
package com.fenvorio.neurology.activity;

/**
 * 对焦动画之后重新开始预览
 */
class RestartPreviewRunnable implements Runnable {

	final EconCameraActivity activity;

	RestartPreviewRunnable(EconCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.restartPreview();
	}
}
