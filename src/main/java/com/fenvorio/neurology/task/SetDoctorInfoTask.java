/*
 * Posts the current doctor's id, plus goodEntity when one is given, to the doctor info set
 * endpoint, with no progress dialog. doInBackground runs sendRequest, and onPostExecute runs
 * handleResult. handleResult calls the listener on success and ends by invoking BaseTask's
 * onPostExecute.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SimpleResultParser2;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetDoctorInfoTask extends BaseTask {
	
	private String goodEntity;
	private Activity activity;
	
	/**
	 * The doctor id is read from the application's current doctor when the task is built, so
	 * getDoctor must return a doctor by then. A null goodEntity leaves that field out of the
	 * request entirely.
	 */
	public SetDoctorInfoTask(String goodEntity, Activity activity) {
		super();
		this.activity = activity;
		this.goodEntity = goodEntity;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
		
		if(goodEntity != null){
			NameValuePair goodentityPair = new BasicNameValuePair("goodEntity", this.goodEntity);
			params.add(goodentityPair);
		}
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
		response = HttpUtil.postForm("http://api.server.example/client/doctorInfo/set.do",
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

	protected void handleResult(String requestResult) {
		if ("ERROR".equals(requestResult)) {
				showToast(activity,activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			// On success the response was not flagged by HttpUtil. The listener is still skipped
			// when response is null or empty.
			if (!TextUtils.isEmpty(response))
				if (listener != null) {
					listener.onResult(result);
				}
		}
		
		// The explicit super call reaches BaseTask's onPostExecute; this class's own override
		// would re-enter handleResult.
		super.onPostExecute(requestResult);
	}
	
	@Override
	protected void createParser() {
		parser = new SimpleResultParser2();
	}
}
