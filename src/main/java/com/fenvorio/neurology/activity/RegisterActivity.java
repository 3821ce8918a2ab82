/*
 * Runs the doctor registration form: requesting an SMS code, choosing a department and lesion on
 * other screens, and submitting the account. Asking for a code needs a valid mobile number, a
 * four-character image captcha and the captchaId sent with it; SendCaptchaTask reports back
 * through RegisterCodeCallback. Submitting checks the fields in a fixed order and stops with a
 * toast at the first failure. Otherwise it passes everything to DoctorRegisterTask with
 * RegisterPhoneResultCallback. Department and lesion choices come back through onActivityResult,
 * and the SMS observer made in initView is unregistered in onDestroy.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.DoctorRegisterTask;
import com.fenvorio.neurology.task.SendCaptchaTask;
import com.fenvorio.neurology.util.PhoneUtils;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity implements View.OnClickListener{
	ImageView backButton;
    private TextView titleText;
    
    //注册
    private EditText nickInput;
    private EditText phoneInput;
    TextView sendCodeText;
    private EditText smsCodeInput;
    EditText econInput;
    TextView deptText;
    RelativeLayout deptLayout;
    private TextView lesionText;
    RelativeLayout lesionLayout;
    private EditText passwordInput;
    private EditText emailInput;
    private EditText wechatInput;
    private EditText titleInput;
    private EditText captchaInput;
    private Button registerButton;
    /**
     * Same value as the request code 100 that onActivityResult matches for a department choice.
     */
    int REQUEST_DEPT = 100;
    private com.fenvorio.neurology.util.SmsCodeObserver smsObserver;
    
    
    ImageView captchaImage;
    /**
     * Sent along with the typed image captcha when an SMS code is requested.
     */
    java.lang.String captchaId;
    private java.lang.String deptName;
    
    java.lang.String timeKey = "KEY_TIME";
    
    int REQUEST_LESION = 200;
    /**
     * lesionId and lesionName stay null until a lesion choice returns through onActivityResult.
     * Registration does not check them and passes them on either way.
     */
    protected java.lang.String lesionId;
    protected java.lang.String deptId;
    protected java.lang.String lesionName;
    
    /**
     * Both the Handler and the Runnable hold this activity; the Runnable is started on a new
     * thread each time initView runs.
     */
    Handler handler = new RegisterCountdownHandler2(this);
    
    Runnable countdownTask = new CaptchaLoader2(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_regaster);
		initView();
		initListener();
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {
    	this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
        this.titleText.setText("注册");
        this.backButton = (ImageView) this.findViewById(R.id.iv_title_back);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setImageResource(R.drawable.btn_back_selector);
        this.backButton.setOnClickListener(clickListener);
    	nickInput = (EditText) findViewById(R.id.regaster_et_nick);
        phoneInput = (EditText) findViewById(R.id.regaster_et_phone);
        sendCodeText = (TextView) findViewById(R.id.register_tv_code);
        smsCodeInput = (EditText) findViewById(R.id.regaster_et_YZnumber);
        econInput = (EditText) findViewById(R.id.regaster_et_econ);
        deptText = (TextView) findViewById(R.id.tv_dept);
        lesionText = (TextView)findViewById(R.id.tv_lesion); 
        lesionLayout = (RelativeLayout) findViewById(R.id.rl_lesion);
        deptLayout = (RelativeLayout) findViewById(R.id.rl_dept);
        passwordInput = (EditText) findViewById(R.id.regaster_password);
        emailInput = (EditText) findViewById(R.id.regaster_email);
        wechatInput = (EditText) findViewById(R.id.regaster_wechatNo);
        titleInput = (EditText) findViewById(R.id.regaster_et_zhicheng);
        captchaImage =  (ImageView) findViewById(R.id.register_iv_YZ);
        captchaInput = (EditText) findViewById(R.id.regaster_et_YZ);
        registerButton = (Button) findViewById(R.id.regaster_bt_regaster);
        
        sendCodeText.setOnClickListener(this);
    	registerButton.setOnClickListener(this);
    	captchaImage.setOnClickListener(clickListener);
    	// The observer gets its own Handler and the SMS code field, and onDestroy unregisters it.
    	smsObserver = new com.fenvorio.neurology.util.SmsCodeObserver(this, new Handler(),smsCodeInput);
    	new Thread(countdownTask).start();
    	deptLayout.setOnClickListener(clickListener);
    	lesionLayout.setOnClickListener(clickListener);
    }
    /**
     * Field initialisers run before onCreate, so this listener already exists when initView,
     * written above it, passes it to the back button, the captcha image and the two choice rows.
     */
    View.OnClickListener clickListener = new RegisterClickListener2(this);
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.register_tv_code:
				java.lang.String phone = phoneInput.getText().toString();
				java.lang.String captcha = captchaInput.getText().toString();
				// The checks run phone, then format, then captcha, and each failure shows its own
				// toast and sends nothing.
				if( !TextUtils.isEmpty(phone)){
					if(PhoneUtils.isMobileNumber(phone.trim())){
						if(TextUtils.isEmpty(captcha)){
							showToast(getApplicationContext(), "请输入图形码", Toast.LENGTH_SHORT);
							break;
						}
						// The captcha must be exactly four characters: "abc" or "abcde" is
						// refused, while "ab12" goes through.
						if(captcha.length()!=4){
							showToast(getApplicationContext(), "请输入4位有效图形码", Toast.LENGTH_SHORT);
							break;
						}
						
						SendCaptchaTask sendSmsServiceTask = new SendCaptchaTask(this, phone.trim(), captcha,this.captchaId);
						sendSmsServiceTask.setShowProgress(false);
						sendSmsServiceTask.setListener(new RegisterCodeCallback(RegisterActivity.this));
						sendSmsServiceTask.execute();
					}else{
						showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
					}
				}else
				 showToast(RegisterActivity.this,getString(R.string.tv_logintel_number_tixing),1);
			break;
			case R.id.regaster_bt_regaster:
				java.lang.String nick = nickInput.getText().toString();
				java.lang.String _phone = phoneInput.getText().toString();
				java.lang.String smsCode = smsCodeInput.getText().toString();
				java.lang.String econ = econInput.getText().toString();
				java.lang.String dept = deptText.getText().toString();
				java.lang.String title = titleInput.getText().toString();
				java.lang.String password = passwordInput.getText().toString();
				java.lang.String wechat = wechatInput.getText().toString();
				java.lang.String email = emailInput.getText().toString();
				
				// The checks run in this order: name, phone, phone format, SMS code, hospital,
				// department text, department id, title, password, then email. WeChat and lesion
				// are optional.
				if(TextUtils.isEmpty(nick)){
					showToast(RegisterActivity.this, "请输入姓名", Toast.LENGTH_SHORT);
					break;
				}
				if(TextUtils.isEmpty(_phone)){
					showToast(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT);
					break;
				}
				if(!PhoneUtils.isMobileNumber(_phone)){
					showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
					break;
				}
				if(TextUtils.isEmpty(smsCode)){
					showToast(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT);
					break;
				}
				if(TextUtils.isEmpty(econ)){
					showToast(RegisterActivity.this, "请输入医院名称", Toast.LENGTH_SHORT);
					break;
				}
				
				if(TextUtils.isEmpty(dept)){
					showToast(RegisterActivity.this, "请输入科室名称", Toast.LENGTH_SHORT);
					break;
				}
				// The department text alone is not enough; a deptId must also have come back from
				// the department screen.
				if(TextUtils.isEmpty(this.deptId)){
					showToast(RegisterActivity.this, "请重新选择科室", Toast.LENGTH_SHORT);
					break;
				}
				
				if(TextUtils.isEmpty(title)){
					showToast(RegisterActivity.this, "请输入医生职称", Toast.LENGTH_SHORT);
					break;
				}
				
				if(TextUtils.isEmpty(password)){
					showToast(RegisterActivity.this, "请设置密码", Toast.LENGTH_SHORT);
					break;
				}
				// Email is optional, but any non-empty value must pass PhoneUtils.isEmail.
				if(!TextUtils.isEmpty(email)){
					if(!PhoneUtils.isEmail(email)){
						showToast(RegisterActivity.this, "请输入正确邮箱", Toast.LENGTH_SHORT);
						break;
					}
				}
				DoctorRegisterTask rsTask=new DoctorRegisterTask(this, nick, _phone, smsCode, econ,dept, this.deptId, title, password, wechat, email,lesionId,lesionName);
				// The callback receives the submitted phone number.
				rsTask.setListener(new RegisterPhoneResultCallback(this, _phone));
				rsTask.execute();
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 fills the department whatever the result code, while 101 needs
		// RESULT_OK to fill the lesion. A null intent changes nothing.
		if(data!=null  && requestCode == 100){
			deptId = data.getStringExtra("ID");
			deptName =data.getStringExtra("deptname");
			deptText.setText(deptName);
		}else if(data!=null  && resultCode == RESULT_OK && requestCode == 101 ){
			this.lesionId = data.getStringExtra("ID");
			this.lesionName = data.getStringExtra("name");
			lesionText.setText(lesionName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReload() {
		
	}
	@Override
	public void onDestroy() {
		// The observer is null-checked because it is created only in initView.
		if(smsObserver!=null){
			smsObserver.unregister();
		}
		super.onDestroy();
	}
}
