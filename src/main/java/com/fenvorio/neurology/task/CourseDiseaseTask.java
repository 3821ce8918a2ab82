/*
 * Fetches one page of course disease records for a relationId, sending a fixed page size of 10 and
 * a caller-supplied start offset as form fields. Control runs onPreExecute (optional progress
 * dialog), then sendRequest through doInBackground, then handleResult through onPostExecute.
 * handleResult notifies the listener after failures as well as successes.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.CourseDiseaseParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description 疾病详情列表
 * @FileName CourseDiseaseTask.java
 * @Package com.fenvorio.neurology.task
 */
public class CourseDiseaseTask extends BaseTask {

	private Activity activity;
	
	/**
	 * The page size is sent as this literal. start is passed through unchanged as a record offset,
	 * so the caller computes it: for example, 20 asks for records 20 to 29.
	 */
	private final String pageSize = "10";
	private final String startKey = "start";
	private int start;
	
	private String relationId;
	private final String relationIdKey = "relationId";
	
	public CourseDiseaseTask(int start, String relationId, Activity activity) {
		super();
		this.activity = activity;
		this.start = start;
		this.relationId = relationId;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair pageSizePair = new BasicNameValuePair("pageSize", pageSize);
		params.add(pageSizePair);
		
		NameValuePair startPair = new BasicNameValuePair(startKey, String.valueOf(this.start));
		params.add(startPair);
		
		NameValuePair relationIdPair = new BasicNameValuePair(relationIdKey, this.relationId);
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
	 * ERROR covers both an HttpUtil error and a null parse result. result is only assigned on the
	 * branch where the HTTP check passed.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/courseDisease/list.do",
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
	 * The listener is called even after an error, with whatever result currently holds. That is
	 * null when parsing returned nothing, so listeners must tolerate null.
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
		parser = new CourseDiseaseParser();
	}
}
