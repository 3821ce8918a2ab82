/*
 * Asks the IM unview count endpoint for the current doctor's unread count and passes the
 * UnreadMessageParser result to the listener. It holds no Activity and shows no dialog, and it
 * uses the application instance for its error toast.
 */
package com.fenvorio.neurology.task;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.UnreadMessageParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UnviewCountTask extends BaseTask {
	
	private final String uidKey = "uid";
	private final String clientKey = "client";

	/**
	 * uid is the doctor id read when the task is built, so the application must already hold a
	 * doctor. client is always sent as 1.
	 */
	public UnviewCountTask() {
		super();

		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair(uidKey, EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
		
		NameValuePair limitAtoBPair = new BasicNameValuePair(clientKey, "1");
		params.add(limitAtoBPair);
	}
	
	/**
	 * Only delegates to BaseTask; this task shows no progress dialog.
	 */
	@Override
	protected void onPreExecute() {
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
	
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/im/unview_count.do",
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
	 * The toast uses EconApplication as its context because the task has no Activity. The listener
	 * runs only on success, where result is non-null.
	 */
	protected void handleResult(String requestResult) {
		if ("ERROR".equals(requestResult)) {
				showToast(EconApplication.getInstance(),EconApplication.getInstance().getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
	
	@Override
	protected void createParser() {
		parser = new UnreadMessageParser();
	}
	
}
