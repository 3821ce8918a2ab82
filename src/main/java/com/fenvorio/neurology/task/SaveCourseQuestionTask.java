/*
 * Saves a set of questions for a patient's course of disease. It posts the patient, user and
 * doctor ids, the question ids, type, stage, gather date and visibility flags. The constructor
 * derives pushType from visibleAble and builds the whole form. requestData posts it and parses
 * with MapIdResultParser, treating a null parse as an error. showResult shows a toast through the
 * application context or passes the result to the listener.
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

public class SaveCourseQuestionTask extends BaseTask {
	private String patientId;
	private String questionIds;
	private String typeId;
	private String executeStage;
	private String gatherDate;
	private String visibleAble;

	/**
	 * Derived from visibleAble in the constructor; never passed in.
	 */
	private String pushType;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public SaveCourseQuestionTask(String patientId, String questionIds,
			String visibleAble, String typeId, String executeStage,
			String gatherDate) {
		this.patientId = patientId;
		this.questionIds = questionIds;
		this.typeId = typeId;
		this.executeStage = executeStage;
		this.gatherDate = gatherDate;
		this.visibleAble = visibleAble;
		// Example: visibleAble "true" gives pushType "1" and "false" gives "0". Any other value,
		// including null or "TRUE", leaves pushType null, and that null is still added as the
		// pushType value.
		if ("true".equals(visibleAble)) {
			pushType = "1";
		} else if ("false".equals(visibleAble)) {
			pushType = "0";
		}

		params = new ArrayList<NameValuePair>();
		NameValuePair patientIdPair = new BasicNameValuePair("patientId",
				this.patientId);
		params.add(patientIdPair);
		// Both the user id and the doctor id come from the current doctor; if getDoctor() returns
		// null this throws NullPointerException.
		NameValuePair userIdPair = new BasicNameValuePair("userId",
				EconApplication.getInstance().getDoctor().getUserId());
		params.add(userIdPair);
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);

		NameValuePair pushTypePair = new BasicNameValuePair("pushType",
				pushType);
		params.add(pushTypePair);

		NameValuePair questionIdsPair = new BasicNameValuePair("quesstionIds",
				this.questionIds);
		params.add(questionIdsPair);

		NameValuePair visibleAblePair = new BasicNameValuePair("visibleAble",
				this.visibleAble);
		params.add(visibleAblePair);

		NameValuePair typeIdPair = new BasicNameValuePair("typeId", this.typeId);
		params.add(typeIdPair);

		// typeName is always sent as the literal "5", whatever typeId is.
		NameValuePair typeNamePair = new BasicNameValuePair("typeName", "5");
		params.add(typeNamePair);

		NameValuePair executeStagePair = new BasicNameValuePair("executeStage",
				this.executeStage);
		params.add(executeStagePair);
		NameValuePair gatherDatePair = new BasicNameValuePair("gatherDate",
				this.gatherDate);
		params.add(gatherDatePair);
	}

	/**
	 * No progress dialog is shown, since this task holds no Activity to build one with.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil
				.postForm(
						"http://app.service.example/client/quessionPush/saveQuessionByCourseDisease.do",
						params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			result = this.result == null ? "ERROR" : "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		if ("ERROR".equals(result)) {
			// With no Activity held, the toast uses the application context.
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
