/*
 * Changes the current doctor's contact way (phone or email) after a verification code is checked,
 * with an optional progress dialog. The constructor builds the form from the logged-in doctor's
 * id, the new contact way and the code. sendRequest posts it to the cellphone update endpoint and
 * parses the reply with MapIdResultParser. A failed request or null parse maps to STATUS_ERROR.
 * handleResult dismisses the dialog, shows the network error toast on error, and otherwise passes
 * the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 重设联系方式
 * 
 *
 */
public class ResetPasswordTask extends BaseTask {

	/**
	 * 当前的Activity
	 */
	private Activity activity;

	/**
	 * 联系方式（手机或者邮箱）
	 */
	private String contactWay;

	/**
	 * 验证码
	 */
	private String code;
	
	
	/**
	 * 构造方法
	 * @param activity
	 */
	public ResetPasswordTask(Activity activity, String contactWay, String code) {
		this.activity = activity;
		this.contactWay = contactWay;
		this.code = code;
		
		// The doctor id is read from the application when the task is constructed, not when it
		// runs. A doctor object must therefore be present at construction, or the getId call fails
		// before the task starts.
		params = new ArrayList<NameValuePair>();

		// 医生ID
		BasicNameValuePair idPair = new BasicNameValuePair("id", EconApplication.getInstance().getDoctor().getId());
		// The server field names are id, contactway and code. The contact value is sent exactly as
		// the caller passed it, whether it is a phone number or an email address.
		params.add(idPair);
		
		// 联系方式
		BasicNameValuePair contactPair = new BasicNameValuePair("contactway", contactWay);
		params.add(contactPair);
		
		// 验证码
		BasicNameValuePair codePair = new BasicNameValuePair("code", code);
		params.add(codePair);
	}

	@Override
	protected void onPreExecute() {

		if (isShowProgress()) {
			// 创建进度框
			progressDialog = DialogFactory.createProgressDialog(activity);

			progressDialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return sendRequest();
	}

	@Override
	protected void onPostExecute(String result) {

		// 处理结果
		handleResult(result);
	}

	@Override
	protected void createParser() {

		// 创建普通解析器
		parser = new MapIdResultParser();
	}

	/**
	 * 发送http请求
	 * @return
	 */
	protected String sendRequest(Void... arg0) {
		// 获取url
		String url = SERVER_HOST + URL_UPDATE_CELLPHONE;

		// 发送请求
		response = HttpUtil.postForm(url, params);

		// 请求失败
		if (HttpUtil.isErrorResult(response)) {
			return STATUS_ERROR;
		} else {
			// 解析结果
			result = parser.parse(response);

			// 是否出错
			if (result == null) {

				// A reply that cannot be parsed is shown to the user as a network error, and the
				// listener is not called.
				return STATUS_ERROR;
			} else {
				return STATUS_SUCCESS;
			}
		}

	}

	/**
	 * 处理结果
	 * @param status
	 */
	protected void handleResult(String status) {
		// The dialog is closed before the status check, so it never stays open after the request
		// ends.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// 如果网络有错误
		if (STATUS_ERROR.equals(status)) {
			// 提示网络错误信息
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// No success toast is shown here; any message to the user on success is left to the
			// listener.
			if (listener != null) {

				listener.onResult(result);
			}
		}
	}
}
