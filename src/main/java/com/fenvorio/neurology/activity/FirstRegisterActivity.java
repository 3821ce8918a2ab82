/*
 * Lets a user set a password at first login using a phone number, a graphic captcha and an SMS
 * code. The get-code button checks the phone and a four-character captcha, then sends
 * SendCaptchaTask with captchaToken. The register button checks the SMS code and password, then
 * sends FirstLoginTask. SmsCodeObserver is bound to the code field and unregistered in onDestroy.
 * initViews also starts countdownTask on a background thread.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.FirstLoginTask;
import com.fenvorio.neurology.task.SendCaptchaTask;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.util.SmsCodeObserver;

/**
 * 首次登录设置密码
 *
 */
public class FirstRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	ImageView backView;
	TextView getCodeButton;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private Button registerButton;

	private SmsCodeObserver smsObserver;

	// 验证码
	ImageView captchaImage;

	private EditText  captchaInput;

	/**
	 * Sent with the phone and the typed captcha in SendCaptchaTask.
	 */
	String captchaToken;

	int maxRetries = 100;

	String timeKey = "KEY_TIME";

	int countdownSeconds = 200;

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, which for an
	 * activity's field initializers is the main thread.
	 */
	Handler timerHandler = new RegisterCountdownHandler(this);

	Runnable countdownTask = new CaptchaLoader(this);

	//title文本
	private int    titleRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		// 显示标题
		titleRes = getIntent().getIntExtra("title", 0);
		initViews();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		titleView = (TextView) this.findViewById(R.id.tv_cernn_text);
		backView = (ImageView) this.findViewById(R.id.iv_title_back);
		titleView.setText(titleRes);
		// 点击返回按钮
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		getCodeButton = (TextView) findViewById(R.id.register_tv_code);
		phoneInput = (EditText) findViewById(R.id.register_et_tell);
		codeInput = (EditText) findViewById(R.id.register_et_code);
		passwordInput = (EditText) findViewById(R.id.register_et_password);
		registerButton = (Button) findViewById(R.id.bt_register_regioc);

		captchaImage = (ImageView) findViewById(R.id.register_iv_YZ);
		captchaInput = (EditText) findViewById(R.id.regaster_et_YZ);

		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// Receives a main-thread Handler and the code field.
		smsObserver = new SmsCodeObserver(this, new Handler(), codeInput);

		captchaImage.setOnClickListener(clickListener);
		// A new thread is started each time initViews runs.
		new Thread(countdownTask).start();
	}

	private View.OnClickListener clickListener = new RegisterClickListener(this);
	
	@Override
	public void onClick(View v) {
		// Get-code checks run in this order and the first failure shows a toast: empty phone, then
		// invalid mobile number on the trimmed text, then empty captcha, then a captcha whose
		// length is not 4. For example, "12ab" passes the length check.
		switch (v.getId()) {
		// 获取验证码
			case R.id.register_tv_code:
				String phone = phoneInput.getText().toString();
				String verifyCode = captchaInput.getText().toString();
				// 判断手机号码是否为空
				if (TextUtils.isEmpty(phone)) {
					showToast(this, getString(R.string.tv_logintel_number_tixing
					), Toast.LENGTH_LONG);
				} else {
					// 判断手机号是否合法
					if (PhoneUtils.isMobileNumber(phone.trim())) {
						// 验证码是否为空
						if (TextUtils.isEmpty(verifyCode)) {
							showToast(getApplicationContext(), "请输入图形码", Toast.LENGTH_SHORT);
						}
						else {
							// 验证码是否为4位
							if (verifyCode.length() != 4) {
								showToast(getApplicationContext(), "请输入4位有效图形码",
										0);
							} else {
								SendCaptchaTask task = new SendCaptchaTask(this, phone, verifyCode, captchaToken);
								task.setShowProgress(false);
								task.setListener(new RegisterSendCodeCallback(this));
								task.execute();
							}
						}
					} else {
						showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
					}
				}
				break;
			// 立即注册
			case R.id.bt_register_regioc:
				String telephone = phoneInput.getText().toString();
				String password = passwordInput.getText().toString();
				String code = codeInput.getText().toString();
				// 数据判断条件
				if (TextUtils.isEmpty(code)
						|| (TextUtils.isEmpty(password) || TextUtils
								.isEmpty(code))) {
					showToast(this, getString(R.string.tv_logintel_shuru),
							Toast.LENGTH_LONG);
					return;
				}

				FirstLoginTask task = new FirstLoginTask(this, telephone, code, password);
				task.setShowProgress(true);
				// RegisterResultCallback2 gets the telephone so it can use the number after the
				// result arrives.
				task.setListener(new RegisterResultCallback2(this, telephone));
				task.execute();
		}
	}

	@Override
	public void onRefreshData() {

	}

	@Override
	public void onDestroy() {
		// Only unregistered when initViews has created it.
		if (smsObserver != null) {
			smsObserver.unregister();
		}
		super.onDestroy();

	}
}
