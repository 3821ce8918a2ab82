/*
 * Loads one course-disease entity by id from the server and hands the parsed object to a listener,
 * with an optional progress dialog. The id goes into the form parameters in the constructor.
 * sendRequest posts to the entity get endpoint and parses the reply with PatientParser3. A failed
 * request or null parse maps to STATUS_ERROR. handleResult dismisses the dialog, then either shows
 * the network error toast or passes the result to the listener; success shows no toast of its own.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientParser3;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 指标
 * 
 *
 */
@SuppressWarnings("unused")
public class RelationInfoTask extends BaseTask {

	private Activity activity;

	private String id;
	
	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	public RelationInfoTask(Activity activity, String id) {
		this.activity = activity;
		this.id = id;

		params = new ArrayList<NameValuePair>();

		BasicNameValuePair idPair = new BasicNameValuePair("id", this.id);
		params.add(idPair);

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
	protected String doInBackground(Void... arg0) {
		return sendRequest();
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);
	}

	@Override
	protected void createParser() {

		// PatientParser3 decides what shape the object passed to the listener has; a null from it
		// is treated as an error by sendRequest.
		parser = new PatientParser3();
	}

	/**
	 * 发送http请求
	 * 
	 * @return
	 */
	protected String sendRequest(Void... arg0) {
		// 获取url
		String url = SERVER_HOST + URL_GET_COURSE_DISEASE_ENTITY;

		// 发送请求
		response = HttpUtil.postForm(url, params);

		if (HttpUtil.isErrorResult(response)) {
			return STATUS_ERROR;
		} else {

			result = parser.parse(response);

			// A reply that cannot be parsed is reported to the user as a network error rather than
			// handed on.
			if (result == null) {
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
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (STATUS_ERROR.equals(status)) {

			// 提示网络错误信息
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);

		} else {
			// Only the listener reacts to a successful load; a null listener means the fetched
			// data is simply dropped.
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
}
