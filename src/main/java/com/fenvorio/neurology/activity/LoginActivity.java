/*
 * Login screen: one onClick, registered on four views, branches on the view id. It opens the
 * forgot-password or registration screen, logs in with a fixed trial account, or checks the typed
 * phone and password and sends them through a DoctorLoginTask. Login outcomes go to separate
 * callback classes given this activity. When a started screen returns data, onActivityResult puts
 * its phone extra into the phone field, and the back key is handed to exitApp instead of closing
 * the screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.DoctorLoginTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.PhoneUtils;

/**
 * @Description 神内医生登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    // 标题名字
    private TextView titleView;
    // 账号和密码
    private EditText phoneEdit;
    private EditText passwordEdit;
    // 登录和注册按钮
    private Button loginButton;
    private TextView registerButton;
    // 忘记密码和游客登录
    private TextView forgetView, registerView;

    /*
     *@Description (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#onCreate(android.os.Bundle)
     * 当活动第一次创建时被调用
    */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_user_login);

        // 初始界面
        initViews();
    }


    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        titleView.setText(R.string.bt_login_logicon);
        phoneEdit = (EditText) findViewById(R.id.et_login_tell);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);

        loginButton = (Button) findViewById(R.id.bt_login_loginic);
        // 忘记账号密码
        forgetView = (TextView) findViewById(R.id.userlogin_tv_unpassword);
        // 游客欣赏
        registerView = (TextView) findViewById(R.id.userlogin_tv_register);
        // 注册按钮
        registerButton = (TextView) findViewById(R.id.bt_register_button);

        /*
        * @Description 绑定监听器
        */
        forgetView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onPostInit() {
    }

    /*
    @Description (non-Javadoc)
    * 1.忘记密码
    * 2.游客登录
    * 3.注册
    * 4.登录
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 忘记密码
            case R.id.userlogin_tv_unpassword:
                // Reuses the first registration screen, passing a string resource id under "title"
                // rather than the text itself.
                Intent intent = new Intent(this,
                        FirstRegisterActivity.class);
                intent.putExtra("title", R.string.register_tv_unpasword);
                // Both started screens use request code 0, and onActivityResult does not check the
                // code.
                startActivityForResult(intent, 0);
                break;
            // The trial login sends fixed credentials without reading the input fields, and its
            // result goes to TrialLoginCallback instead of LoginCallback.
            case R.id.userlogin_tv_register:
                // 游客登录
                DoctorLoginTask task = new DoctorLoginTask(this, "test_account", "",
                        "TRIAL_ACCOUNT_PASSWORD");
                task.setListener(new TrialLoginCallback(this));
                task.execute();

                break;
            // 注册
            case R.id.bt_register_button:
                Intent intent3 = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent3, 0);
                break;
            // 登录
            case R.id.bt_login_loginic:
                // Emptiness is checked on the raw text, but the format check and the task use
                // trimmed values, so a phone of only spaces passes the first check and reaches
                // isMobileNumber as an empty string.
                java.lang.String phoneStr = phoneEdit.getText().toString();
                java.lang.String passwordStr = passwordEdit.getText().toString();
                //先做输入验证,如果合格则输入信息
                if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(passwordStr)) {
                    DialogUtils.showToast(getApplicationContext(), R.string.tv_logintel_shuru);
                    return;
                }
                //验证电话号码
                if (!PhoneUtils.isMobileNumber(phoneStr.trim())) {
                    showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                //进行登录操作
                DoctorLoginTask task2 = new DoctorLoginTask(this, phoneStr.trim(), "",
                        passwordStr.trim());
                //请求服务器完成网络请求
                task2.setListener(new LoginCallback(this));
                // The password is trimmed too, so leading or trailing spaces typed in it are not
                // sent.
                task2.execute();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent clears both fields and sets the phone from its "phone" extra,
        // whatever the request or result code; with no data the fields are kept.
        if (data != null) {
            phoneEdit.setText("");
            passwordEdit.setText("");
            java.lang.String phone = data.getStringExtra("phone");

            phoneEdit.setText(phone);
        }
    }

    /**
     * 返回键交给 exitApp 处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the back key, so the default back handling does not run.
            exitApp(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
