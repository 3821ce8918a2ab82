/*
 * A View overlay that draws a tap-to-focus box over a separate SurfaceView. It listens to that
 * SurfaceView's holder and attaches the camera preview once both a camera (setCamera) and a
 * surface exist, whichever arrives first. initFocus picks continuous or one-shot focus.
 * focusOnTouch maps a touch to the camera's -1000..1000 space and runs auto focus, drawing the box
 * white and then green or red. hideFocus removes the box one second later. A focusX below 0 means
 * no box is drawn.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 盖在相机预览（SurfaceView）上的对焦层：把相机的预览接到 SurfaceView 上，打开相机后自动对焦，
 * 点击预览时对焦到点击处并画出对焦框。
 */
@SuppressWarnings("deprecation")
public class CameraPreviewView extends View {

	/** 对焦框显示的时间（毫秒） */
	private static final int FOCUS_SHOW_TIME = 1000;

	/**
	 * Its size is used to map touch coordinates, and its holder provides the preview surface.
	 */
	private final SurfaceView surfaceView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int focusSize;
	/**
	 * Supplied by setCamera; this view neither opens nor releases it.
	 */
	private Camera camera;
	/** 预览画面，建好之前为 null */
	private SurfaceHolder surface;
	/**
	 * -1 means no box; onDraw checks only focusX.
	 */
	private float focusX = -1;
	private float focusY = -1;

	/**
	 * Posted FOCUS_SHOW_TIME after focusing ends or fails. Each new tap and releaseFocus remove it
	 * first, so an older timer cannot hide a newer box.
	 */
	private final Runnable hideFocus = new Runnable() {
		@Override
		public void run() {
			focusX = -1;
			invalidate();
		}
	};

	public CameraPreviewView(Context context, SurfaceView surfaceView) {
		super(context);
		this.surfaceView = surfaceView;
		focusSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
				getResources().getDisplayMetrics());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surface = holder;
				showPreview();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Cleared so showPreview will not attach to a destroyed surface.
				surface = null;
			}
		});
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
		// The surface may already exist, so the preview is attached here as well as in
		// surfaceCreated.
		showPreview();
	}

	/** 相机打开了、画面也建好了，预览才显示到画面上 */
	private void showPreview() {
		if (camera != null && surface != null) {
			try {
				camera.setPreviewDisplay(surface);
			} catch (IOException e) {
				// 接不上画面时只是看不到预览
			}
		}
	}

	/** 相机打开后开始对焦：支持连续对焦就用连续对焦，否则对焦一次 */
	public void initFocus() {
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFocusModes();
			if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			} else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				// With a null callback, the one-shot focus result is ignored.
				camera.autoFocus(null);
			}
		} catch (RuntimeException e) {
			// 对焦失败不影响预览
		}
	}

	/** 相机释放后清掉对焦框（此时相机可能已为null） */
	public void releaseFocus() {
		// Unlike hideFocus, this also cancels a pending hide, and it never touches the camera.
		removeCallbacks(hideFocus);
		focusX = -1;
		invalidate();
	}

	/** 对焦到点击处（坐标是相对预览SurfaceView的） */
	public void focusOnTouch(MotionEvent event) {
		// A zero width or height would divide by zero in the mapping below.
		if (camera == null || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) {
			return;
		}
		focusX = event.getX();
		focusY = event.getY();
		removeCallbacks(hideFocus);
		paint.setColor(Color.WHITE);
		invalidate();
		try {
			// 换算到相机的 -1000~1000 坐标
			int x = (int) (focusX / surfaceView.getWidth() * 2000 - 1000);
			int y = (int) (focusY / surfaceView.getHeight() * 2000 - 1000);
			// Gives a 200-by-200 area in camera units, a tenth of each axis.
			int half = 100;
			// Clamping keeps the rect inside the camera range near the edges; for example x=-950
			// gives left -1000 and right -850.
			Rect area = new Rect(clamp(x - half), clamp(y - half), clamp(x + half), clamp(y + half));
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFocusModes();
			if (modes == null || !modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				// Without auto focus, the box is still shown briefly but no focusing is done.
				postDelayed(hideFocus, FOCUS_SHOW_TIME);
				return;
			}
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			// Areas are set only when the device supports at least one; 1000 is the highest
			// weight.
			if (parameters.getMaxNumFocusAreas() > 0) {
				List<Camera.Area> areas = new ArrayList<Camera.Area>();
				areas.add(new Camera.Area(area, 1000));
				parameters.setFocusAreas(areas);
			}
			if (parameters.getMaxNumMeteringAreas() > 0) {
				List<Camera.Area> areas = new ArrayList<Camera.Area>();
				areas.add(new Camera.Area(area, 1000));
				parameters.setMeteringAreas(areas);
			}
			// Stops any running focus before the parameters change and a new focus starts.
			camera.cancelAutoFocus();
			camera.setParameters(parameters);
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					// 对焦成功框变绿，失败变红
					paint.setColor(success ? Color.GREEN : Color.RED);
					invalidate();
					postDelayed(hideFocus, FOCUS_SHOW_TIME);
				}
			});
		} catch (RuntimeException e) {
			// After any camera error, the white box is still hidden after the delay.
			postDelayed(hideFocus, FOCUS_SHOW_TIME);
		}
	}

	private static int clamp(int value) {
		return Math.max(-1000, Math.min(value, 1000));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (focusX < 0) {
			return;
		}
		float half = focusSize / 2f;
		canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
	}
}
