/*
 * Changes the doctor's contact phone number in two steps. First, a phone number plus a 4-character
 * image code requests an SMS code through SendCaptchaTask, which also sends captchaId. Then the
 * SMS code and the password submit the new number through ResetPasswordTask, whose result goes to
 * ContactWayCallback. initViews starts CaptchaLoader3 on a new thread to load the image code, and
 * CaptchaHandler uses the tick/done message codes and timeKey for the countdown and the image.
 * SmsCodeObserver can fill the SMS code field, and it is unregistered in onDestroy.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.ResetPasswordTask;
import com.fenvorio.neurology.task.SendCaptchaTask;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.SmsCodeObserver;

/**
 * 修改联系方式界面
 */
public class SetusertellActivity extends BaseActivity implements
		OnClickListener {
	private TextView titleView;
	View backView;

	private EditText submitPhoneEditText;
	private EditText submitCodeEditText;
	private EditText submitPasswordEditText;
	private Button setuserico;
	TextView codeView;

	/**
	 * Sent with the typed image code when the SMS code is requested.
	 */
	String captchaId;
	private EditText captchaEdit;
	ImageView captchaImage;
	private SmsCodeObserver smsObserver;// 动态获取验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setuser_uptell);
		initViews();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = findViewById(R.id.iv_title_back);
		titleView.setText(R.string.set_tv_uptell);
		backView.setOnClickListener(backListener);
		backView.setVisibility(View.VISIBLE);
		codeView = (TextView) findViewById(R.id.setuser_tv_code);
		submitPhoneEditText = (EditText) findViewById(R.id.setuser_et_tell);
		submitCodeEditText = (EditText) findViewById(R.id.setuser_et_code);
		submitPasswordEditText = (EditText) findViewById(R.id.setuser_et_password);
		setuserico = (Button) findViewById(R.id.bt_setuser_setuserico);
		captchaImage = (ImageView) findViewById(R.id.register_iv_YZ);
		captchaEdit = (EditText) findViewById(R.id.regaster_et_YZ);

		codeView.setOnClickListener(this);
		setuserico.setOnClickListener(this);
		// The observer is given the code field and a Handler created on the UI thread, so it can
		// fill the field from there.
		smsObserver = new SmsCodeObserver(SetusertellActivity.this,
				new Handler(), submitCodeEditText);

		// Tapping the image code goes through the same listener as the title-bar back button.
		captchaImage.setOnClickListener(backListener);
		// Loading starts once, as soon as the views exist.
		new Thread(timerTask).start();
	}

	// 图形码加载
	Runnable timerTask = new CaptchaLoader3(this);

	/**
	 * Message codes and bundle key shared with CaptchaHandler for the countdown and the image
	 * display.
	 */
	int tickMessage = 100;
	int doneMessage = 200;
	String timeKey = "KEY_TIME";

	// 倒计时与图形码显示
	Handler handler = new CaptchaHandler(this);

	@Override
	public void onClick(View v) {
		// The phone text is read once here and used by both buttons.
		String phoneStr = submitPhoneEditText.getText().toString();
		switch (v.getId()) {
		case R.id.setuser_tv_code:
			String captchaStr = captchaEdit.getText().toString();
			// 验证手机号
			if (TextUtils.isEmpty(phoneStr)) {
				showToast(SetusertellActivity.this, "请填写手机号", Toast.LENGTH_SHORT);
				return;
			}
			if (!PhoneUtils.isMobileNumber(phoneStr.trim())) {
				showToast(getApplicationContext(), "请输入正确的手机号",
						Toast.LENGTH_SHORT);
				return;
			}
			// 验证图形码
			if (TextUtils.isEmpty(captchaStr)) {
				showToast(getApplicationContext(), "请输入图形码",
						Toast.LENGTH_SHORT);
				return;
			}
			// The image code must be exactly 4 characters, for example "ab3D". "ab3" is rejected
			// before any request is made.
			if (captchaStr.length() != 4) {
				showToast(getApplicationContext(), "请输入4位有效图形码",
						Toast.LENGTH_SHORT);
				return;
			}

			// 获取验证码任务
			SendCaptchaTask cTask = new SendCaptchaTask(this, phoneStr,
					captchaStr, captchaId);
			cTask.setShowProgress(false);
			cTask.setListener(new SendCodeCallback(this));
			cTask.execute();
			break;
		case R.id.bt_setuser_setuserico:
			String codeStr = submitCodeEditText.getText().toString();
			String pwdStr = submitPasswordEditText.getText().toString();
			// 验证手机号
			if (TextUtils.isEmpty(phoneStr)) {
				showToast(SetusertellActivity.this, "请填写手机号", Toast.LENGTH_SHORT);
				return;
			}
			// 填写验证码
			if (TextUtils.isEmpty(codeStr)) {
				showToast(SetusertellActivity.this, "请填写验证码", Toast.LENGTH_SHORT);
				return;
			}
			// 填写密码
			if (TextUtils.isEmpty(pwdStr)) {
				showToast(SetusertellActivity.this, "请填写密码", Toast.LENGTH_SHORT);
				return;
			}
			// 检查手机号
			if (!PhoneUtils.isMobileNumber(phoneStr.trim())) {
				showToast(getApplicationContext(), "请输入正确的手机号",
						Toast.LENGTH_SHORT);
				return;
			}
			// The typed password is compared locally with the one stored under "pwd", which
			// defaults to "0" when none is stored. The change request is sent only when they are
			// equal.
			String oldPWD = PreferenceHelper.getInstance(SetusertellActivity.this)
					.getString("pwd", "0");
			if (pwdStr.equals(oldPWD)) {
				// 提交修改手机号任务
				ResetPasswordTask task = new ResetPasswordTask(this, phoneStr,
						codeStr);
				task.setListener(new ContactWayCallback(this, phoneStr));
				task.execute();
			} else {
				showToast(SetusertellActivity.this, "密码错误,请重新填写密码.",
						Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The observer is unregistered before the activity is torn down.
		if (smsObserver != null) {
			smsObserver.unregister();
		}
		super.onDestroy();
	}

	// 标题栏返回与图形码点击
	private OnClickListener backListener = new TellClickListener(this);

	@Override
	public void loadData() {

	}

}
