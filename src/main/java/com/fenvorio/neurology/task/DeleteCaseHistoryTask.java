/*
 * Deletes one course-disease entity on the server by posting its id. No progress dialog is shown,
 * and no Activity is held. sendRequest returns STATUS_ERROR only when HttpUtil reports a failed
 * request; any other reply is parsed with MapIdResultParser and counts as STATUS_SUCCESS.
 * handleResult toasts the network error through the application context on error, and otherwise
 * passes the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 删除指标
 * 
 *
 */
@SuppressWarnings("unused")
public class DeleteCaseHistoryTask extends BaseTask {

	private String id;

	/**
	 * 构造方法
	 * 
	 * @param id
	 */
	public DeleteCaseHistoryTask(String id) {
		this.id = id;

		params = new ArrayList<NameValuePair>();

		BasicNameValuePair idPair = new BasicNameValuePair("id", this.id);
		params.add(idPair);
	}

	/**
	 * Unlike the other tasks, no progress dialog is created here; the task only defers to the base
	 * class.
	 */
	@Override
	protected void onPreExecute() {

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

		parser = new MapIdResultParser();
	}

	/**
	 * 发送http请求
	 * 
	 * @return
	 */
	protected String sendRequest(Void... arg0) {

		String url = SERVER_HOST + URL_DELETE_COURSE_DISEASE_ENTITY;

		response = HttpUtil.postForm(url, params);

		if (HttpUtil.isErrorResult(response)) {
			return STATUS_ERROR;
		} else {

			// No null check is made after parsing, so a reply that does not parse still returns
			// STATUS_SUCCESS and the listener may receive null.
			result = parser.parse(response);
			return STATUS_SUCCESS;
		}

	}

	/**
	 * 处理结果
	 * 
	 * @param status
	 */
	protected void handleResult(String status) {

		// Without an Activity, the toast uses the application instance as its context and reads
		// the message string through it.
		if (STATUS_ERROR.equals(status)) {

			// 提示网络错误信息
			showToast(EconApplication.getInstance(),
					EconApplication.getInstance().getString(
							R.string.netErrorMsgStr), Toast.LENGTH_LONG);

		} else {
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
}
