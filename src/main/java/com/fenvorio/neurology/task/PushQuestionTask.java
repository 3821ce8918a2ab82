/*
 * Pushes questions to one patient. The constructor builds a form with the patient id, the push ids
 * and two fixed flags. requestData posts it and parses the reply with MapIdResultParser, and
 * showResult reports either a network-error toast or the parsed result to the listener.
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

public class PushQuestionTask extends BaseTask {
	private String patientId;
	private String pushIds;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public PushQuestionTask(String patientId, String pushIds) {
		this.patientId = patientId;
		this.pushIds = pushIds;

		params = new ArrayList<NameValuePair>();
		NameValuePair patientIdPair = new BasicNameValuePair("patientId",
				this.patientId);
		params.add(patientIdPair);

		NameValuePair pushIdsPair = new BasicNameValuePair("pushIds",
				this.pushIds);
		params.add(pushIdsPair);

		// pushType and visibleAble are always sent as "1" and "true" here; callers cannot change
		// them.
		NameValuePair pushTypePair = new BasicNameValuePair("pushType", "1");
		params.add(pushTypePair);

		NameValuePair visibleAblePair = new BasicNameValuePair("visibleAble",
				"true");
		params.add(visibleAblePair);
	}

	/**
	 * No progress dialog is created for this task; it only defers to the base class.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil
				.postForm(
						"http://app.service.example/client/quessionPush/pushQuesstionByPatientId.do",
						params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// A null parse result is reported as "ERROR", the same as a failed request.
			result = this.result == null ? "ERROR" : "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		if ("ERROR".equals(result)) {
			// No Activity is held, so the toast uses the application context and its string
			// resources.
			showToast(EconApplication.getInstance(), EconApplication
					.getInstance().getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onResult(this.result);
		}
	}

	@Override
	protected void createParser() {

		parser = new MapIdResultParser();
	}

}
