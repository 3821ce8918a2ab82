/*
 * Shows the signed-in doctor's QR code screen. initViews reads the doctor held by the application
 * singleton and fills in the name and the hospital and department. It then loads the QR image, or
 * a placeholder drawable when no URL is stored. The back arrow finishes the activity.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.util.ImageLoader;

/**
 * 我的二维码：显示医生的二维码图片，供患者扫码
 */
public class MyDoctorCode extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backView;
	private ImageView codeImage;
	private TextView nameText;
	private TextView hospitalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_doctor_code);
		initViews();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		codeImage = (ImageView) findViewById(R.id.code_iv_qr);
		nameText = (TextView) findViewById(R.id.code_tv_name);
		hospitalText = (TextView) findViewById(R.id.code_tv_hospital);
		titleText.setText(R.string.set_tv_twocode);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		// Requires a doctor to be present on the application, since every getter below is called
		// on it without a null check.
		DoctorBean doctor = EconApplication.getInstance().getDoctor();
		nameText.setText(doctor.getFamilyname());
		// Hospital and department are joined with one space, and string concatenation turns a null
		// part into the text "null".
		hospitalText.setText(doctor.getHospitalName() + " " + doctor.getDeptName());
		String qrUrl = doctor.getQrUrl();
		// An empty or null URL shows the placeholder and skips loading altogether.
		if (TextUtils.isEmpty(qrUrl)) {
			codeImage.setImageResource(R.drawable.hos_no_resultid);
			return;
		}
		// 相对路径加图片服务器地址
		if (!qrUrl.startsWith("http")) {
			// Example: a stored "/qr/1.png" becomes the image host followed by "/qr/1.png". Values
			// already starting with "http", which also covers "https", are used as they are.
			qrUrl = "http://img.mediapp.example" + qrUrl;
		}
		ImageLoader.displayImage(qrUrl, codeImage, R.drawable.hos_no_resultid);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		}
	}
}
