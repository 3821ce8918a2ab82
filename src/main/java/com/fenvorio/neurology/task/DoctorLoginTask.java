/*
 * Logs a user in by posting userName, code and password, then acts on the parsed reply. login
 * stores the raw body in response2 and the parsed bean in result3 instead of the inherited
 * response/result fields. handleResult reads result3 and works in one of two ways. On a true
 * success flag it calls saveLoginInfo, which sets up push alias and tag, notifies the listener and
 * writes login state to preferences. Otherwise it shows the server's message and opens
 * LoginActivity, unless the context already is that activity. saveLoginInfo casts result3 to
 * DoctorBean, so DoctorParser must produce one.
 */
package com.fenvorio.neurology.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.parser.DoctorParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.PushTagUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorLoginTask extends BaseTask {

	/**
	 * Raw login reply, kept apart from the inherited response field.
	 */
	protected String response2;

	private Context context;

	/**
	 * Parsed login reply; it is public so callers can read it after the task finishes.
	 */
	public BaseBean result3;

	private String userName;

	private String code;

	private String password;

	@Override
	protected void createParser() {
		parser = DoctorParser.getInstance();
	}

	public DoctorLoginTask(Context context, String userName, String code,
			String password) {
		this.context = context;
		this.userName = userName;
		this.code = code;
		this.password = password;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("userName", this.userName);
		params.add(param1);
		NameValuePair param2 = new BasicNameValuePair("code", this.code);
		params.add(param2);
		NameValuePair param3 = new BasicNameValuePair("password",
				this.password);
		params.add(param3);
	}

	@Override
	protected String doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(context);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String login(Void... params) {
		// On success, parse() leaves result3 non-null. On any ERROR return, result3 is still null
		// on a fresh task.
		response2 = HttpUtil.postForm("http://s.medapp.example/client/user/login.do", this.params);
		if (HttpUtil.isErrorResult(response2)) {
			return "ERROR";
		} else {
			result3 = parser.parse(response2);
			if (result3 == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			// Comparing the context's class name stops the login screen from launching another
			// copy of itself. From any other screen a failed request opens LoginActivity.
			if ("com.fenvorio.neurology.activity.LoginActivity".equals(context.getClass().getName())) {
				return;
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		}
		// After an ERROR from a non-login screen, result3 is null, so control skips to
		// super.onPostExecute.
		if (result3 != null) {
			// The success flag is compared as the string "true". Any other value, null included,
			// takes the failure branch and toasts getContent().
			if ("true".equals(result3.getSuccess())) {
				saveLoginInfo();
			} else {
				String msg = result3.getContent();
				showToast(context, msg, Toast.LENGTH_LONG);
				if ("com.fenvorio.neurology.activity.LoginActivity".equals(context.getClass().getName())) {
					return;
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		}
		// Reached on every path except the two early returns taken inside LoginActivity.
		super.onPostExecute(result);
	}

	private void saveLoginInfo() {
		//result3 DoctorBean
		DoctorBean bn = (DoctorBean) result3;
		
		// Push debug mode follows the config_is_test boolean resource and is set before init.
		JPushInterface.setDebugMode(context.getResources().getBoolean(
				R.bool.config_is_test));
		JPushInterface.init(context);
		String docId = bn.getUserId();
		// Dashes are stripped before the id is used as a push alias, e.g. "ab-12-cd" becomes
		// "ab12cd". An id that becomes empty gets no alias and no tag.
		docId = docId.replace("-", "");// 极光
		if (!TextUtils.isEmpty(docId)) {
			PushTagUtil.setAlias(context, docId);
			PreferenceHelper o_sp = PreferenceHelper.getInstance(context);
			// The "article" tag is added only when the "newopen" preference is true. It defaults
			// to false when unset.
			boolean newopen = o_sp.getBoolean("newopen", false);
			if (newopen) {
				PushTagUtil.setTag(context, "article");
			}
		}
		// The listener runs before the preferences below are written, so a listener reading
		// "login" or "userID" still sees the old values.
		if (getListener() != null)
			getListener().onResult(result3);

		// 登录成功，保存密码，用户名等信息
		EconApplication.loggedIn = true;
		PreferenceHelper.getInstance(context).putBoolean("login", true);
		PreferenceHelper.getInstance(context).putString("userName", userName);
		PreferenceHelper.getInstance(context).putString("pwd", password);
		PreferenceHelper.getInstance(context).putString("userID", bn.getUserId());
	}

}
