package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;
import com.fenvorio.neurology.view.cameraview.CameraContainer;
import com.fenvorio.neurology.view.cameraview.CameraView.FlashMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照界面
 */
public class CameraActivity extends BaseActivity implements OnClickListener, CameraContainer.CameraCallback {
	public CameraContainer cameraContainer;// 相机的shufaceview
	public int cameraMode = 1;
	// 返回按钮，确定按钮
	private TextView outputText, confirmButton;
	// 闪光灯
	private ImageView flashModeButton;
	private String rootPath;
	private ImageButton cameraButton;
	// 就诊ID
	private String projectPatientId;
	// 随访ID
	private String projectMainId;
	private String todoType;
	
	private String infoId;
	
	/**
	 * Picture records that confirm sends back and that back asks the server to delete; the list
	 * starts empty.
	 */
	private List<HealthFileDCPicBean> picList = new ArrayList<HealthFileDCPicBean>();

	// 加载View
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera);
		cameraContainer = (CameraContainer) findViewById(R.id.container);
		outputText = (TextView) findViewById(R.id.tv_out);
		confirmButton = (TextView) findViewById(R.id.tv_ok);
		cameraButton = (ImageButton) findViewById(R.id.ib_camera_paly);
		flashModeButton = (ImageView) findViewById(R.id.btn_flash_mode);
		cameraButton.setOnClickListener(this);
		cameraContainer.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		outputText.setOnClickListener(this);
		flashModeButton.setOnClickListener(this);
		rootPath = "IMAGE";
		// The container receives the folder name "IMAGE" as its root path for captured pictures.
		cameraContainer.setRootPath(rootPath);
		// Flash starts OFF; the flash button cycles on from this state.
		cameraContainer.setFlashMode(FlashMode.OFF);
		// Each extra is null when the caller did not put it in the intent.
		projectPatientId = getIntent().getStringExtra("ProjectPatientId");
		projectMainId = getIntent().getStringExtra("ProjectMainId");
		todoType = getIntent().getStringExtra("todo");
		infoId = getIntent().getStringExtra("infoId");
	}

	@Override
	protected void initDialog() {

	}

	@Override
	protected void initView() {

	}

	@Override
	public void initData() {

	}

	// 拍照点击事件
	@Override
	public void onCapture(Bitmap bitmap, boolean autoPlay) {
	}

	// 拍照完成后的回调
	@Override
	public void onCapture(Bitmap bitmap, String path) {
		if ("ProjectPlan".equals(todoType)) {
		} else if ("ProjectNotPlan".equals(todoType)) {
			
		}
	}

	@Override
	public void onClick(final View v) {

		// 获取点击的按钮

		switch (v.getId()) {

		// 如果是返回键
		case R.id.tv_out:
			// With no pictures there is nothing to remove on the server, so the screen just
			// closes.
			if(picList.size() <= 0){
				finish();
			} else {
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < picList.size(); i++){
					sb.append(picList.get(i).getId());
					// Commas go only between ids, so ids 3 and 7 give "3,7".
					if(i != picList.size() - 1){
						sb.append(",");
					}
				}
				TradeLeadPicDeleteTask deleteTask = new TradeLeadPicDeleteTask(this, sb.toString().trim());
				deleteTask.setShowProgress(true);
				// The callback shows the server's message and closes this screen when the delete
				// succeeds.
				deleteTask.setListener(new CameraUploadCallback(this));
				deleteTask.execute();
			}
			break;
		case R.id.ib_camera_paly:
			// Blocks further taps on the shutter while the capture runs.
			cameraButton.setClickable(false);
			cameraContainer.takePicture(CameraActivity.this);
			break;
		case R.id.tv_ok:
			if (!(picList == null || picList.size() <= 0)) {
				for(HealthFileDCPicBean item : picList){
					// Copies each record's id into its picId before the list is handed back.
					item.setPicId(item.getId());
				}
			}
			HealthFileDCBean dcBean = new HealthFileDCBean();
			dcBean.setDcPicList(picList);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("dcBean", dcBean);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_flash_mode:
			// Flash cycles ON to OFF to AUTO to TORCH to ON, and each step swaps the button icon
			// to match.
			if (cameraContainer.getFlashMode() == FlashMode.ON) {
				cameraContainer.setFlashMode(FlashMode.OFF);
				flashModeButton.setImageResource(R.drawable.ic_camera_top_bar_flash_off_normal);
			} else if (cameraContainer.getFlashMode() == FlashMode.OFF) {
				cameraContainer.setFlashMode(FlashMode.AUTO);
				flashModeButton.setImageResource(R.drawable.ic_camera_top_bar_flash_auto_normal);
			} else if (cameraContainer.getFlashMode() == FlashMode.AUTO) {
				cameraContainer.setFlashMode(FlashMode.TORCH);
				flashModeButton.setImageResource(R.drawable.ic_camera_top_bar_flash_torch_normal);
			} else if (cameraContainer.getFlashMode() == FlashMode.TORCH) {
				cameraContainer.setFlashMode(FlashMode.ON);
				flashModeButton.setImageResource(R.drawable.ic_camera_top_bar_flash_on_normal);
			}
			break;
		}
	}
	
}
