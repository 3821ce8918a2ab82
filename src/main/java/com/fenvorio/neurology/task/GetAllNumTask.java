/*
 * Fetches the aggregate counts for a doctorId and delivers them to the listener as a
 * GetAllNumberBean, without any progress dialog. doInBackground runs sendRequest, and
 * onPostExecute runs handleResult, which finishes by calling BaseTask's onPostExecute.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.GetAllNumberBean;
import com.fenvorio.neurology.parser.AllNumberParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetAllNumTask extends BaseTask {
	
	private String doctorId;
	private Activity activity;
	
	/**
	 * Sets no fields, so params, doctorId and activity stay unset for tasks built this way.
	 */
	public GetAllNumTask() {
		
	}

	public GetAllNumTask(String doctorId, Activity activity) {
		super();
		this.doctorId = doctorId;
		this.activity = activity;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId", this.doctorId);
		params.add(doctorIdPair);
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
		// The raw response goes to setResponse before the error check, so it is recorded even when
		// the request failed.
		response = HttpUtil.postForm("http://api.server.example/client/bussinessGlobal/getAllNum.do", this.params);
		setResponse(response);
		if (HttpUtil.isErrorResult(response)) {
			requestResult = "ERROR";
		} else {
			// The cast needs the parser to return a GetAllNumberBean or null; any other type
			// throws ClassCastException. A null result still counts as SUCCESS here and reaches
			// the listener.
			result = (GetAllNumberBean) parser.parse(response);
		}
		return requestResult;
	}

	protected void handleResult(String requestResult) {
		if ("ERROR".equals(requestResult)) {
				showToast(activity,activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(result);
			}
		}
		
		// Calls BaseTask's onPostExecute explicitly. Calling this class's own override would loop
		// back into handleResult.
		super.onPostExecute(requestResult);
	}
	
	@Override
	protected void createParser() {
		parser = new AllNumberParser();
	}
	
}
