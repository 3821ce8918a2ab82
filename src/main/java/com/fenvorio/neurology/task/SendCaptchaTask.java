/*
 * Posts a mobile number, an image captcha answer and its captchaId to the message authentication
 * send endpoint, then parses the reply with LoginResultParser. The optional progress dialog opened
 * in onPreExecute is closed in handleResult. handleResult shows a network error toast on failure
 * and otherwise hands the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.LoginResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendCaptchaTask extends BaseTask {
	
	/**
	 * 手机号码参数key
	 */
	private String mobileNumberKey = "mobileNumber";
	
	private Activity activity;
	
	/**
	 * 手机号码
	 */
	private String mobileNumber;
	
	/**
	 * 验证码
	 */
	private String captcha;
	
	/**
	 * 图片验证码ID
	 */
	private String captchaId;
	
	/**
	 * The parameter names differ from the form keys: mobile is sent as mobileNumber,
	 * validationCode as captcha, and captchaId unchanged.
	 */
	public SendCaptchaTask(Activity act, String mobile, String validationCode, String captchaId) {
		super();
		
		activity = act;
		mobileNumber = mobile;
		captcha = validationCode;
		this.captchaId = captchaId;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair mobilePair = new BasicNameValuePair(mobileNumberKey, mobileNumber);
		params.add(mobilePair);
		
		NameValuePair captchaPair = new BasicNameValuePair("captcha", captcha);
		params.add(captchaPair);
		
		NameValuePair captchaIdPair = new BasicNameValuePair("captchaId", this.captchaId);
		params.add(captchaIdPair);
	}
	
	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String requestResult) {
		handleResult(requestResult);
	}
	
	/**
	 * Returns ERROR for an HttpUtil error or a null parse result. When the HTTP check fails,
	 * result keeps its earlier value.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/messageAuthentication/send.do",
				this.params);
		if (HttpUtil.isErrorResult(response)) {
			requestResult = "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				requestResult = "ERROR";
			}
		}
		return requestResult;
	}

	/**
	 * On the success path result is non-null, because sendRequest turns a null parse into ERROR.
	 * An error produces only the toast, with no callback.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
				showToast(activity,activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (result != null)
				if (listener != null) {
					listener.onResult(result);
				}
		}
	}
	
	@Override
	protected void createParser() {
		parser = new LoginResultParser();
	}
}
