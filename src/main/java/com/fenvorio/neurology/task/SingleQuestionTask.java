/*
 * Loads a single pushed question by its push id. The constructor sends pushId as the only form
 * field, requestData posts it and parses with QuestionParser, and showResult shows a network-error
 * toast or passes the question to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.QuestionParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SingleQuestionTask extends BaseTask {
	private Activity activity;
	private String pushId;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public SingleQuestionTask(Activity activity, String pushId) {
		this.activity = activity;
		this.pushId = pushId;
		params = new ArrayList<NameValuePair>();
		NameValuePair pushIdPair = new BasicNameValuePair("pushId", this.pushId);
		params.add(pushIdPair);

	}

	@Override
	protected void createParser() {
		parser = new QuestionParser();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil.postForm(
				"http://app.service.example/client/quessionList/getSingleByDoctor.do",
				params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// A null parse result is still reported as success.
			result = "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		// No onPreExecute override here creates a dialog, so this only dismisses one if
		// progressDialog was set elsewhere.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onResult(this.result);
		}
	}

}
