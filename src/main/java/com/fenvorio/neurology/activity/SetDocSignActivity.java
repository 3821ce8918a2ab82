/*
 * Edits the doctor's signature. initView loads the current signature from the application's doctor
 * object into the text box and puts the cursor at its end. The confirm and back buttons share one
 * SignClickListener, which gets this activity.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

/**
 * 设置医生的签名
 */
public class SetDocSignActivity extends BaseActivity {
	EditText signEdit;
	private java.lang.String sign;
	private TextView titleText;
	ImageView backButton;
	TextView rightText;

	/**
	 * Created when the field is initialised, before onCreate, so initView can give it to both
	 * buttons.
	 */
	private View.OnClickListener clickListener = new SignClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_sign);
		initView();
	}

	/**
	 * 初始化签名界面
	 */
	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		rightText = (TextView) findViewById(R.id.tv_title_right);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.set_tv_sign);
		rightText.setText(R.string.set_tv_rightwanc);
		rightText.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		rightText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		signEdit = (EditText) findViewById(R.id.set_et_sign);

		/** 医生已有的签名 */
		sign = EconApplication.getInstance().getDoctor().getSign();
		signEdit.setText(sign);

        // Puts the cursor after the last character, so typing continues the existing text.
        signEdit.setSelection(sign.length());

	}

	@Override
	public void initData() {

	}

	@Override
	protected void initDialog() {

	}
}
