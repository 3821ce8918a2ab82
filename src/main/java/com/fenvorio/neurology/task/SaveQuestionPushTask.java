/*
 * Saves a question push for the current doctor, with an optional question id, patient ids and tag
 * id. requestData posts the form and parses the reply with SimpleResultParser. showResult closes
 * the progress dialog and shows a network-error toast on failure. It then acts on the parsed
 * success flag itself rather than notifying a listener, and finishes the Activity when the save
 * succeeded.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SimpleResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveQuestionPushTask extends BaseTask {

	private Activity activity;
	private String questionId;
	private String patientIds;
	private String tagId;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public SaveQuestionPushTask(Activity activity, String questionId,
			String patientIds, String tagId) {
		this.activity = activity;
		this.questionId = questionId;
		this.patientIds = patientIds;
		this.tagId = tagId;
		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",	EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
		// Null arguments are left out of the form entirely; only doctorId is always sent.
		if (questionId != null) {
			NameValuePair questionIdPair = new BasicNameValuePair(
					"quesstionId", this.questionId);
			params.add(questionIdPair);
		}
		if (patientIds != null) {
			NameValuePair patientIdsPair = new BasicNameValuePair("patientIds",
					patientIds);
			params.add(patientIdsPair);
		}
		if (tagId != null) {
			NameValuePair tagIdPair = new BasicNameValuePair("tagId", tagId);
			params.add(tagIdPair);
		}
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
				"http://app.service.example/client/quessionPush/save.do",
				params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// "SUCCESS" here only means the HTTP call passed the error check; the server's own
			// verdict is read from this.result in showResult.
			result = "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		}
		
		// This is not an else branch, so it runs for both outcomes whenever this.result is
		// non-null.
		if (this.result != null) {
			String success = this.result.getSuccess();
			// "true" shows the server message and closes the Activity, and "false" shows it and
			// keeps the screen open. Any other value, or null, does nothing more.
			if ("true".equals(success)) {
				DialogUtils.showToast(activity,this.result.getContent());
				activity.finish();
			} else if ("false".equals(success)) {
				DialogUtils.showToast(activity,this.result.getContent());
			}
		}
	}

	@Override
	protected void createParser() {
		parser = new SimpleResultParser();
	}

}
