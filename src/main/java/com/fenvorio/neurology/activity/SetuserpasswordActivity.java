/*
 * Changes the logged-in doctor's password. PasswordSubmitListener handles the button and calls
 * submitPasswordUpdate, which puts userId, oldPwd and newPwd into the inherited requestParams list
 * and starts PasswordChangeTask. handleResponse parses the JSON reply, shows its content text, and
 * on success stores the new password under "pwd" and closes the screen.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class SetuserpasswordActivity extends BaseActivity {

	/* 更改按钮 */
	private Button updateButton;

	/* 原密码 */
	EditText oldPwdEdit;
	/* 新密码 */
	EditText newPwdEdit;
	private String userId;
	private TextView titleView;
	View backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setuser_uppassword);
		initViews();
		// userId is read after the views are set up. It is used only when a submit happens, which
		// is always later than this.
		userId = EconApplication.getInstance().getDoctor().getUserId();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.set_tv_uppassword);
		backView.setOnClickListener(backListener);
		backView.setVisibility(View.VISIBLE);
		// 获取更改按钮
		updateButton = (Button) findViewById(R.id.setuser_bt_updatepassword);

		oldPwdEdit = (EditText) findViewById(R.id.setuser_et_oldepassword);
		newPwdEdit = (EditText) findViewById(R.id.setuser_et_newpassword);

		// 更改按钮添加点击事件
		updateButton.setOnClickListener(new PasswordSubmitListener(this));

	}

	/**
	 * 提交密码更新
	 */
	public void submitPasswordUpdate(String oldPwd, String newPwd) {
		// 向服务器提交修改密码的请求
		requestParams = new ArrayList<NameValuePair>();

		NameValuePair value1 = new BasicNameValuePair("userId", userId);
		requestParams.add(value1);

		NameValuePair value2 = new BasicNameValuePair("oldPwd", oldPwd);
		requestParams.add(value2);

		NameValuePair value3 = new BasicNameValuePair("newPwd", newPwd);
		requestParams.add(value3);

		new PasswordChangeTask(this, this).execute();
	}

	@Override
	public void loadData() {

	}

	/**
	 * The reply must contain both "success" and "content". A missing key or invalid JSON throws a
	 * JSONException, which is caught and logged, and the method returns whatever content was read
	 * so far, possibly null.
	 */
	public String handleResponse(String response) {
		String content = null;
		try {
			JSONObject root = new JSONObject(response);
			if (root != null) {
				String success = root.get("success").toString();
				content = root.get("content").toString();
				// success is compared as text, so a JSON boolean true and the string "true" both
				// match. Any value other than true or false shows nothing.
				if ("true".equals(success)) {
					DialogUtils.showToast(getApplicationContext(), content);
					String pwd = newPwdEdit.getText().toString();
					// The new password saved here under "pwd" is what SplashActivity uses for
					// auto-login and what SetusertellActivity checks before changing the phone
					// number.
					PreferenceHelper.getInstance(SetuserpasswordActivity.this)
							.putString("pwd", pwd);
					finish();
				} else if ("false".equals(success)) {
					DialogUtils.showToast(getApplicationContext(), content);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

}
