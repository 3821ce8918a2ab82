/*
 * A SurfaceView that owns the camera. surfaceCreated opens the default camera, turns the preview
 * 90 degrees, attaches it, applies the stored flash mode and starts the preview; surfaceDestroyed
 * stops and releases it. The flash mode is always stored but only applied while a camera is open
 * and supports it, so a mode set earlier takes effect on the next open.
 */
package com.fenvorio.neurology.view.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：界面显示时打开后置相机预览，隐藏时释放相机。
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	/** 闪光灯模式 */
	public enum FlashMode {
		ON, OFF, AUTO, TORCH
	}

	private static final String TAG = "CameraView";

	private Camera camera;
	/**
	 * Applied on each open; OFF until changed.
	 */
	private FlashMode flashMode = FlashMode.OFF;

	public CameraView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	FlashMode getFlashMode() {
		return flashMode;
	}

	void setFlashMode(FlashMode flashMode) {
		this.flashMode = flashMode;
		applyFlashMode();
	}

	private void applyFlashMode() {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> supported = parameters.getSupportedFlashModes();
		String mode;
		switch (flashMode) {
		case ON:
			mode = Camera.Parameters.FLASH_MODE_ON;
			break;
		case AUTO:
			mode = Camera.Parameters.FLASH_MODE_AUTO;
			break;
		case TORCH:
			mode = Camera.Parameters.FLASH_MODE_TORCH;
			break;
		default:
			mode = Camera.Parameters.FLASH_MODE_OFF;
			break;
		}
		// An unsupported mode is skipped but stays stored, so getFlashMode can report a mode that
		// is not in effect.
		if (supported != null && supported.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	/** 拍照；相机未打开时返回false */
	boolean takePicture(Camera.PictureCallback jpegCallback) {
		if (camera == null) {
			return false;
		}
		// Null shutter and raw callbacks mean only the JPEG data is delivered.
		camera.takePicture(null, null, jpegCallback);
		return true;
	}

	/** 拍照后预览会停止，需重新开始 */
	void restartPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Opens the first back-facing camera; it returns null when the device has none.
			camera = Camera.open();
			if (camera == null) {
				return;
			}
			// 90 degrees matches a portrait screen on a sensor mounted in landscape.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			applyFlashMode();
			camera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "相机预览失败", e);
		} catch (RuntimeException e) {
			Log.e(TAG, "相机打开失败", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			// Released so the camera becomes free for other users, then set to null so later calls
			// do nothing.
			camera.release();
			camera = null;
		}
	}
}
