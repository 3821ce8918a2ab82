/*
 * Shows the signed-in doctor's profile and lets the user replace the avatar or change one profile
 * field at a time. One MobileSecurityClickListener receives clicks from every row, the back button
 * and the avatar dialog's buttons. The avatar flow starts in showImageDialog. The album choice
 * returns to onActivityResult and goes through LocalPicSelectTask. The camera choice goes through
 * startCrop and then onActivityResult again, where the cropped bitmap reaches uploadAvatar. Picker
 * screens return on request codes 120 to 124, and each result updates one view and sends exactly
 * one non-empty value through updateDoctorInfo.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.task.AlterPicTask;
import com.fenvorio.neurology.task.LocalPicSelectTask;
import com.fenvorio.neurology.task.UpdateSelfTask;
import com.fenvorio.neurology.util.BitmapEncodeUtil;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ImageLoader;

import java.io.File;

public class SetMobileSecurityActivity extends BaseActivity {
	private TextView titleView;
	ImageView backView;

	final int requestPickImage = 100;
	final int requestTakePhoto = 101;
	/**
	 * Request code for the system crop screen; its result carries the cropped bitmap inline.
	 */
	private final int requestCrop = 103;
	
	ImageView avatarView;
	private Bitmap avatarBitmap;
	RelativeLayout updatePasswordLayout;
	RelativeLayout updateTelLayout;
	private TextView nickView;
	private TextView telView;
	private TextView lesionView;
	private TextView deptView;
	private TextView hospitalView;
	RelativeLayout topLayout;
	
	RelativeLayout lesionLayout;
	RelativeLayout hospitalLayout;
	RelativeLayout deptLayout;
	TextView provinceView;
	LinearLayout provinceLayout;
	LinearLayout professionalTitleLayout;
	private TextView professionalTitleView;
	private DoctorBean doctor;
	Dialog dialog;
	// 对话框中的布局对象
	Button albumSelectButton;
	Button takePictureButton;
	Button cancelButton;
	private View dialogView;
	/**
	 * Holds the relative picture path from the doctor record, replaced by the absolute address
	 * once loadUserInfo finds it non-empty.
	 */
	private String picUrl = "";
	
	private String selectedName;
	/**
	 * Id of the item last chosen on a picker screen, overwritten by each of the 121 to 124
	 * results.
	 */
	private String selectedId;
	String deptName;
	String lesionName;
	String hospitalName;
	String professionalTitleName;
	private String deptId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user);
		
		// 初始化视图
		initViews();
		// The doctor comes from the application singleton; when it is null, the views keep their
		// layout defaults and only a toast is shown.
		doctor = EconApplication.getInstance().getDoctor();
		if(doctor != null) {
			loadUserInfo();
		} else {
			showToast(getApplicationContext(), "用户信息获取失败", Toast.LENGTH_SHORT);
		}
	}
	
	private void loadUserInfo() {
		nickView.setText(doctor.getFamilyname());
		telView.setText(doctor.getContactway());
		picUrl = doctor.getPicUrl();
		String province = doctor.getProvince();
		// These locals only feed the views; the fields with the same names are set only in
		// onActivityResult.
		String hospitalName = doctor.getHospitalName();
		String deptName = doctor.getDeptName();
		String lesionName = doctor.getPatientAreaName();
		String professionalTitleName = doctor.getProfessionalRanksName();
		
		provinceView.setText(province);
		hospitalView.setText(hospitalName);
		deptView.setText(deptName);
		lesionView.setText(lesionName);
		professionalTitleView.setText(professionalTitleName);
		
		// An empty or null path falls back to the bundled default image; otherwise the host prefix
		// is prepended and the image is loaded, with the default shown as a placeholder.
		if(!TextUtils.isEmpty(picUrl)) {
			picUrl = "http://img.media-host.example" + doctor.getPicUrl();
			ImageLoader.displayImage(picUrl, avatarView, R.drawable.default_doctor);
		} else {
			avatarView.setImageResource(R.drawable.default_doctor);
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.set_tv_myself_Mobile);
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		updatePasswordLayout = (RelativeLayout) findViewById(R.id.setuser_rl_updatepassword);
		updateTelLayout = (RelativeLayout) findViewById(R.id.setuser_rl_updatetell);
		topLayout = (RelativeLayout) findViewById(R.id.usermeassage_rl_top);
		avatarView = (ImageView) findViewById(R.id.userset_iv_pic);
		nickView = (TextView) findViewById(R.id.setuser_tv_nick);
		telView = (TextView) findViewById(R.id.setuser_tv_tellpice);
		deptView = (TextView) findViewById(R.id.tv_dept);
		deptLayout = (RelativeLayout) findViewById(R.id.rl_dept);
		lesionView = (TextView) findViewById(R.id.tv_lesion);
		lesionLayout = (RelativeLayout) findViewById(R.id.rl_lesion);
		provinceView = (TextView) findViewById(R.id.tv_sf);
		provinceLayout = (LinearLayout) findViewById(R.id.ll_sf);
		hospitalView = (TextView) findViewById(R.id.tv_host);
		hospitalLayout = (RelativeLayout) findViewById(R.id.rl_host);
		professionalTitleView = (TextView) findViewById(R.id.tv_zc);
		professionalTitleLayout = (LinearLayout) findViewById(R.id.ll_zc);
		
		updatePasswordLayout.setOnClickListener(clickListener);
		updateTelLayout.setOnClickListener(clickListener);
		topLayout.setOnClickListener(clickListener);
		
		deptLayout.setOnClickListener(clickListener);
		lesionLayout.setOnClickListener(clickListener);
		provinceLayout.setOnClickListener(clickListener);
		hospitalLayout.setOnClickListener(clickListener);
		professionalTitleLayout.setOnClickListener(clickListener);
	}

	/**
	 * Field initializers run while the activity is constructed, before onCreate, so this listener
	 * already exists when initViews and showImageDialog register it.
	 */
	private View.OnClickListener clickListener = new MobileSecurityClickListener(this);

	final void showImageDialog() {
		// 初始化图片选择器
		if (dialog == null) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.dialog_conversation_image_select, null);
			dialog = DialogFactory.createBottomSheetDialog(this, dialogView);
			albumSelectButton = (Button) dialogView
					.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) dialogView
					.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);

			albumSelectButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}
		
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == requestPickImage && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			// The album URI goes to both the task and its listener, so the listener can continue
			// with the original image once the task finishes.
			LocalPicSelectTask task = new LocalPicSelectTask(this, uri, 120, 120, "", false);
			task.setListener(new MobileSecurityCropListener(this, uri));
			task.execute();
		} else if (requestCode == requestTakePhoto && resultCode == RESULT_OK) {
			// The camera result is read from this fixed file rather than from the intent, which is
			// why this branch does not check data for null.
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/econ/temp.jpg"));
			startCrop(uri);
		} else if (requestCode == requestCrop && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bundle extras = data.getExtras();
			// The cropped image comes back inline under the "data" extra, because startCrop asks
			// for return-data.
			avatarBitmap = (Bitmap) extras.get("data");

			// The bitmap is scaled to 120 by 120 whatever size the cropper returned, and the
			// upload starts right away.
			avatarBitmap = BitmapUtil.resize(avatarBitmap, 120, 120);
			uploadAvatar(avatarBitmap);
		}
		
		
		// This second chain runs after the image branches. Request 120 is the department result:
		// it stores the id and name, blanks the other cached names and sends only the department
		// id.
		if (data != null && requestCode == 120) {
			deptId = data.getStringExtra("ID");
			deptName = data.getStringExtra("deptname");
			lesionName = "";
			hospitalName = "";
			professionalTitleName = "";
			deptView.setText(deptName);
			// The arguments are ordered province, hospital id, professional title id, lesion id,
			// department id; each branch fills exactly one of them.
			updateDoctorInfo("", "", "", "", deptId);
		} else if (data != null && resultCode == RESULT_OK && requestCode == 121) {
			selectedId = data.getStringExtra("ID");
			selectedName = data.getStringExtra("name");
			lesionName = selectedName;
			deptName = "";
			hospitalName = "";
			professionalTitleName = "";
			lesionView.setText(selectedName);
			updateDoctorInfo("", "", "", selectedId, "");
		} else if (data != null && resultCode == RESULT_OK && requestCode == 122) {
			selectedId = data.getStringExtra("ID");
			selectedName = data.getStringExtra("name");
			deptName = "";
			lesionName = "";
			hospitalName = "";
			professionalTitleName = "";
			provinceView.setText(selectedName);
			// The province result sends the chosen name rather than its id, in the first argument.
			updateDoctorInfo(selectedName, "", "", "", "");
		} else if (data != null && resultCode == RESULT_OK && requestCode == 123) {
			selectedId = data.getStringExtra("ID");
			selectedName = data.getStringExtra("name");
			hospitalName = selectedName;
			deptName = "";
			lesionName = "";
			professionalTitleName = "";
			hospitalView.setText(selectedName);
			updateDoctorInfo("", selectedId, "", "", "");
		} else if (data != null && resultCode == RESULT_OK && requestCode == 124) {
			selectedId = data.getStringExtra("ID");
			selectedName = data.getStringExtra("name");
			professionalTitleName = selectedName;
			deptName = "";
			lesionName = "";
			hospitalName = "";
			professionalTitleView.setText(selectedName);
			updateDoctorInfo("", "", selectedId, "", "");
		}
		
		
		// The base class sees every result after this activity has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Asks the system crop activity for a square 1:1 crop of 120 by 120 pixels, with the bitmap
	 * returned inside the result intent, which is read back in the requestCrop branch.
	 */
	public void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true"); // crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("aspectX", 1); // aspectX aspectY outputX outputY是剪裁图片的宽高
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCrop);
	}
	
	/**
	 * 文件上传
	 * 
	 * @param bitmap
	 *            用户选择的新头像图片
	 */
	public void uploadAvatar(Bitmap bitmap) {
		// The bitmap is encoded to a string by BitmapEncodeUtil, and AlterPicTask sends that
		// string; the callback also keeps the original bitmap.
		String avatarPath = BitmapEncodeUtil.encode(bitmap);
		// 上传照片
		AlterPicTask task = new AlterPicTask(this, avatarPath);
		task.setShowProgress(true);
		task.setListener(new MobileSecurityPicCallback(this, bitmap));
		task.execute();
		
	}
	
	
	/**
	 * The callback gets the same five values but in a different order: province, hospital,
	 * department, lesion, then title.
	 */
	private void updateDoctorInfo(String province, String hospitalId, String professionalTitleId, String lesionId, String deptId) {
		UpdateSelfTask task = new UpdateSelfTask(this, province, hospitalId, professionalTitleId, lesionId, deptId);
		task.setListener(new SaveRegionInfoCallback(this, province, hospitalId, deptId, lesionId, professionalTitleId));
		task.execute();
	}
	
	/**
	 * Loading hooks required by BaseActivity; this screen does nothing at their start or end.
	 */
	@Override
	protected void onLoadEnd() {

	}

	@Override
	public void onLoadStart() {

	}

}
