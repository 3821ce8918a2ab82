/*
 * Fetches the question type list for a given date. The constructor stores the date under the
 * quessionTypeDate key. requestData posts it and parses the reply with QuestionTypeListParser, and
 * showResult closes the progress dialog and either shows a network-error toast or passes the
 * parsed list to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.QuestionTypeListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionTypeTask extends BaseTask {
	private Activity activity;

	private final String typeDateKey = "quessionTypeDate";
	private String typeDate;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	/**
	 * The arguments come in the order date, then Activity, unlike the other tasks here, which take
	 * the Activity first.
	 */
	public QuestionTypeTask(String t, Activity mActivity) {
		this.activity = mActivity;
		this.typeDate = t;
		params = new ArrayList<NameValuePair>();
		NameValuePair typeDatePair = new BasicNameValuePair(typeDateKey,
				this.typeDate);
		params.add(typeDatePair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil.postForm(
				"http://app.service.example/client/quessionType/list.do",
				params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// Success is reported whenever the HTTP error check passes, even if parsing yields
			// null.
			result = "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(
					activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else if (getListener() != null) {
			getListener().onResult(this.result);
		}
	}

	@Override
	protected void createParser() {
		parser = new QuestionTypeListParser();
	}

}
