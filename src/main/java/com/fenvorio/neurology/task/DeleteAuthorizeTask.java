/*
 * Deletes one authorization record on the server by posting its id, with an optional progress
 * dialog shown while the request runs. sendRequest posts the form, parses the reply with
 * MapIdResultParser and maps it to a status string. If the request fails or parsing yields null,
 * the status is STATUS_ERROR. handleResult shows the network error toast on error; otherwise it
 * toasts the server's content text and passes the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 删除授权记录
 * 
 *
 */
public class DeleteAuthorizeTask extends BaseTask {

	/**
	 * 当前的Activity
	 */
	private Activity activity;

	// 授权记录ID
	private String id;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public DeleteAuthorizeTask(Activity activity, String id) {
		this.activity = activity;
		this.id = id;

		// The parameter list is built once, in the constructor, and sent unchanged by every
		// request this task makes.
		params = new ArrayList<NameValuePair>();

		// 授权记录ID
		BasicNameValuePair idPair = new BasicNameValuePair("id",
				this.id);
		params.add(idPair);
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
	 * 
	 * @return
	 */
	protected String sendRequest(Void... arg0) {
		// 获取url
		String url = SERVER_HOST + URL_REMOVE_AUTHORIZE;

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

				// A reply that arrives but cannot be parsed is treated the same as a network
				// failure, so the user sees the network error toast.
				return STATUS_ERROR;
			} else {
				return STATUS_SUCCESS;
			}
		}

	}

	/**
	 * 处理结果
	 * 
	 * @param status
	 */
	protected void handleResult(String status) {
		// The dialog is dismissed before either branch runs, so it closes on success and on
		// failure alike.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// 网络有错误时
		if (STATUS_ERROR.equals(status)) {

			// 提示网络错误信息
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);

		} else {
			// On STATUS_SUCCESS, sendRequest has already set result to a non-null value. The toast
			// shows the server message first, and the listener is called after it.
			if (result != null) {
				// 网络正常情况下

				showToast(activity,
						this.result.getContent(), Toast.LENGTH_SHORT);
				if (listener != null) {

					listener.onResult(result);
				}
			}
		}
	}
}
