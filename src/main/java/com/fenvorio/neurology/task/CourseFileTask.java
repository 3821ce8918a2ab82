/*
 * Requests course file attachments by posting one identifier field to one of two endpoints, chosen
 * by requestType. Both two-argument constructors leave requestType at 0 and so target
 * getCourseFileByInfoId. The three-argument constructor sets it to 1 and targets
 * getProjectPlanAttList. After the optional dialog in onPreExecute, sendRequest posts and parses
 * the reply with HealthFileDcParser. handleResult then dismisses the dialog, toasts on error, and
 * notifies the listener in every case.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.HealthFileDcParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CourseFileTask extends BaseTask {

	private Activity activity;

	private String relationId;
	private String infoId;
	private String infoIdPrefix, infoIdSuffix;
	
	private final String relationIdKey = "relationId";
	// 0: course files by info id, 1: project plan attachments
	private int requestType = 0;

	/**
	 * Sends infoId exactly as given, under the infoId key.
	 */
	public CourseFileTask(Activity activity, String infoId) {
		super();
		this.activity = activity;
		this.infoId = infoId;

		params = new ArrayList<NameValuePair>();
		NameValuePair orgIdPair = new BasicNameValuePair("infoId", this.infoId);
		params.add(orgIdPair);
	}
	
	/**
	 * Sends the value under the relationId key. requestType stays 0, so this request still goes to
	 * the getCourseFileByInfoId endpoint.
	 */
	public CourseFileTask(String relationId, Activity activity) {
		super();
		this.activity = activity;
		this.relationId = relationId;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair relationIdPair = new BasicNameValuePair(relationIdKey, this.relationId);
		params.add(relationIdPair);
	}

	/**
	 * Joins both parts with a pipe into a single infoId value: prefix A12 and suffix B7 are sent
	 * as A12|B7. A null part becomes the text null through string concatenation.
	 */
	public CourseFileTask(String infoIdPrefix, String infoIdSuffix,
			Activity activity) {
		super();
		
		this.requestType = 1;
		
		this.activity = activity;
		this.infoIdSuffix = infoIdSuffix;
		this.infoIdPrefix = infoIdPrefix;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair relationIdPair = new BasicNameValuePair("infoId", infoIdPrefix + "|" + infoIdSuffix);
		params.add(relationIdPair);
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
	protected String doInBackground(Void... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String requestResult) {
		handleResult(requestResult);
	}
	
	/**
	 * The constructors only ever set requestType to 0 or 1, so exactly one of the two posts runs
	 * before the error check.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		if (requestType == 0) {
			response = HttpUtil.postForm("http://api.server.example/client/trade_leads_pic/getCourseFileByInfoId.do",
					this.params);
		} else if (requestType == 1) {
			response = HttpUtil.postForm("http://api.server.example/client/trade_leads_pic/getProjectPlanAttList.do",
					this.params);
		}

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
	 * The listener is notified even after an error. Its result may be null, or a value this call
	 * did not reassign, so the listener must check it.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
				showToast(activity,activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} 
		if (getListener() != null) {
		    getListener().onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new HealthFileDcParser();
	}
}
