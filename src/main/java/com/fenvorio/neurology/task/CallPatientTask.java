/*
 * Sends the current doctor's id and a patient id to the server's call endpoint as a form POST,
 * then reports the outcome. The constructor builds the form params once. onPreExecute may show a
 * progress dialog. doInBackground runs request, which posts the params, checks the reply and
 * parses it into result. onPostExecute then hands the "ERROR" or "SUCCESS" flag to showResult.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CallPatientTask extends BaseTask{
	private Activity activity;
	// patientId
	private String patientId;
	@Override
	protected String doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	public CallPatientTask(Activity activity,String patientId) {
		this.activity = activity;
		this.patientId = patientId;
		params = new ArrayList<NameValuePair>();
		// The doctor id is read here, at construction, so getDoctor() must already return a
		// doctor; a later change of doctor does not reach this task.
		NameValuePair valuePair = new BasicNameValuePair("doctorId",EconApplication.getInstance().getDoctor().getId());
		params.add(valuePair);
		valuePair = new BasicNameValuePair("patientId", this.patientId);
		params.add(valuePair);
	}
	@Override
	protected void onPreExecute() {
		if(isShowProgress()){
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	protected String request(Void... params){
		response = HttpUtil.postForm("http://server.example/client/doctorPatient/call.do", this.params);
		// HttpUtil decides whether the reply is an error; the "ERROR" and "SUCCESS" strings
		// returned here are the flags showResult compares against.
		if(HttpUtil.isErrorResult(response))
			return "ERROR";
		result = parser.parse(response);
		if(result == null)
			return "ERROR";
		return "SUCCESS";
	}
	protected void showResult(String errorFlag){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if("ERROR".equals(errorFlag)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}else{
			// The listener is told only on success; on failure the user sees the network error
			// toast instead.
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

}
