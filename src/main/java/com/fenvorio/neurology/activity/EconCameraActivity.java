/*
 * Photo screen built on the legacy android.hardware.Camera API. The camera is opened in onResume
 * and released in onPause, so `camera` is non-null only between those two calls, and every user of
 * it checks for null or catches the failure. A touch asks the preview to focus on that spot,
 * animates a focus marker, and restarts the preview 800 ms later through `handler`. The OK button
 * returns the `pictures` list wrapped in a HealthFileDCBean. The exit button sends the pictures'
 * ids to TradeLeadPicDeleteTask, and the back key finishes with RESULT_CANCELED.
 */
package com.fenvorio.neurology.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;
import com.fenvorio.neurology.view.CameraPreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraActivity
 * 
 */

public class EconCameraActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	View focusView;

	private Context context;


	private CameraPreviewView previewView;
	private Camera camera;
	private ImageView flashImage;
	private SurfaceView surfaceView;
	private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;


	public static final String PHOTO_PATH_KEY = "PHOTO_PATH";

	public static final String PATH_KEY = "PATH";

	public static final String CAMERA_TYPE_KEY = "CAMERA_TYPE";

	public static final String RETURN_PATH_KEY = "return_path";

	public static final int CAMERA_TYPE_PHOTO = 1;
	public static final int CAMERA_TYPE_VIDEO = 2;

	String projectPatientId;
	
	String projectMainId;
	
	// 用于操作判断
	String todo;
	
	String infoId;
	
	TextView okText;

	public int cameraType = CAMERA_TYPE_PHOTO;

	/**
	 * This starts as an empty list; the exit branch calls size() on it with no null check.
	 */
	List<HealthFileDCPicBean> pictures=new ArrayList<HealthFileDCPicBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept so the toast in onResume can use the activity as its context.
		context = this;
		
		setContentView(R.layout.camera_home);
		
		projectPatientId = getIntent().getStringExtra("ProjectPatientId");
		projectMainId = getIntent().getStringExtra("ProjectMainId");
		todo = getIntent().getStringExtra("todo");
		infoId = getIntent().getStringExtra("infoId");
		
		initViews();
		// This must follow initViews, because the preview wraps surfaceView and attaches its touch
		// listener to it.
		initPreview();
	}

	@Override
	protected void initViews() {

		focusView = findViewById(R.id.focus_index);
		flashImage = (ImageView) findViewById(R.id.flash_view);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		okText = (TextView) findViewById(R.id.tv_ok);
	}

	private void initPreview() {
		previewView = new CameraPreviewView(this, surfaceView);
		// FILL_PARENT is the older name for MATCH_PARENT, so the preview fills the FrameLayout it
		// is added to.
		previewView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		((FrameLayout) findViewById(R.id.layout)).addView(previewView);

		previewView.setKeepScreenOn(true);

		surfaceView.setOnTouchListener(this);
	}

	@SuppressWarnings("deprecation")
	private void takePicture() {
		// Catching Throwable also covers a null camera. In that case the NullPointerException is
		// caught, the toast is shown, and the startPreview retry fails too but is only logged.
		try {
			camera.takePicture(shutterCallback, rawCallback, jpegCallback);
		} catch (Throwable t) {
			t.printStackTrace();
			Toast.makeText(getApplication(), "拍照失败，请重试！", Toast.LENGTH_LONG)
					.show();
			try {
				camera.startPreview();
			} catch (Throwable t1) {
				t1.printStackTrace();
			}
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();

		// With no camera on the device, `camera` stays null. toggleFlash and restartPreview then
		// return early, and takePicture falls into its catch.
		if (Camera.getNumberOfCameras() > 0) {
			try {
				cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
				// Camera.open throws RuntimeException when the camera cannot be opened, for
				// example when it is in use. In that case `camera` keeps its previous value, which
				// is null after onPause.
				camera = Camera.open(cameraId);
				previewView.setCamera(camera);
				camera.startPreview();
				previewView.initFocus();
			} catch (RuntimeException e) {
				Toast.makeText(context, "未发现相机", Toast.LENGTH_LONG).show();
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		// Any pending preview restart is removed before the camera is released, so it cannot run
		// against a closed camera.
		handler.removeCallbacksAndMessages(null);
		if (camera != null) {
			// Order matters here: stop the preview, detach the camera from the view, then release
			// it and clear the field, so nothing uses a released camera.
			camera.stopPreview();
			previewView.setCamera(null);
			camera.release();
			camera = null;
			previewView.releaseFocus();
		}
		super.onPause();
	}

	Camera.ShutterCallback shutterCallback = new CameraShutterCallback(this);

	Camera.PictureCallback rawCallback = new CameraRawCallback(this);

	Camera.PictureCallback jpegCallback = new CameraJpegCallback(this);

	final void restartPreview() {
		// Returns when no camera is open, for example if the delayed restart fires between onPause
		// and onResume.
		if (camera == null) {
			return;
		}
		camera.startPreview();
		previewView.setCamera(camera);
	}

	private Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Touch focus is only attempted on API 14 and later. Any failure is logged, and the
			// focus marker is still drawn.
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				previewView.focusOnTouch(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
		// The marker's top-left corner is placed 60 px up and left of the touch point. For
		// example, a touch at (200, 300) gives margins (140, 240).
		layout.setMargins((int) (event.getX()) - 60,
				(int) (event.getY()) - 60, 0, 0);

		focusView.setLayoutParams(layout);
		focusView.setVisibility(View.VISIBLE);
		// The marker shrinks from three times its size to normal, scaling about its own centre.
		ScaleAnimation scaleAnim = new ScaleAnimation(3f, 1f, 3f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(800);
		focusView.startAnimation(scaleAnim);

		// 对焦动画（800 ms）结束后重新开始预览
		handler.postDelayed(new RestartPreviewRunnable(this), 800);

		// Returning false leaves the touch unconsumed, so the view's other touch handling still
		// runs.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.flash_view:
			toggleFlash(camera);
			break;
		case R.id.ib_camera_paly:
			takePicture();
			break;
		case R.id.tv_ok:
			if(pictures!=null&&pictures.size()>0){
				// Each picture's id is copied into picId before the list is returned.
				for (HealthFileDCPicBean bean : pictures) {
					bean.setPicId(bean.getId());
				}
			}
			HealthFileDCBean healthBean=new HealthFileDCBean();
			healthBean.setDcPicList(pictures);
			Intent data = new Intent();
			Bundle b=new Bundle();
			// The caller reads the result from the "dcBean" key, as a HealthFileDCBean holding the
			// picture list.
			b.putSerializable("dcBean", healthBean);
			data.putExtras(b);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.tv_out:
			if(pictures.size()>0){
				StringBuffer buffer=new StringBuffer();
				// The ids are joined with commas and no trailing comma. For example, ids 7 and 9
				// become "7,9".
				for(int i=0;i<pictures.size();i++){
					buffer.append(pictures.get(i).getId());
					if(i!=pictures.size()-1){
						buffer.append(",");
					}
				}
				TradeLeadPicDeleteTask deleteTask=new TradeLeadPicDeleteTask(this, buffer.toString().trim());
				deleteTask.setShowProgress(true);
				deleteTask.setListener(new PicDeleteCallback(this));
				deleteTask.execute();
			}else{
				// With no pictures there is nothing to delete, so the screen closes at once.
				finish();
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private void toggleFlash(final Camera camera) {
		// Returns if there is no camera, no parameters, or no list of supported flash modes.
		if (camera == null || camera.getParameters() == null
				|| camera.getParameters().getSupportedFlashModes() == null) {
			return;
		}
		final Camera.Parameters parameters = camera.getParameters();
		final String flashMode = camera.getParameters().getFlashMode();

		final List<String> supportedModes = camera.getParameters()
				.getSupportedFlashModes();

		// The flash cycles OFF to ON, ON to AUTO (or to OFF when AUTO is unsupported), and AUTO to
		// OFF. Each step happens only if the target mode is supported. Any other current mode
		// leaves the flash and the icon unchanged.
		if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
				&& supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			camera.setParameters(parameters);
			flashImage.setImageResource(R.drawable.camera_flash_on);
		} else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
			if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				flashImage.setImageResource(R.drawable.camera_flash_auto);
				camera.setParameters(parameters);
			} else if (supportedModes
					.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				flashImage.setImageResource(R.drawable.camera_flash_off);
				camera.setParameters(parameters);
			}
		} else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
				&& supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			flashImage.setImageResource(R.drawable.camera_flash_off);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with repeat count 0, is handled here; it finishes with
		// RESULT_CANCELED and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED);
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	public void initData() {
		
	}
}
