/*
 * Loads one patient's health file. The constructor sends only patientId, with no doctorId.
 * doInBackground posts it to the single-patient endpoint and parses the reply with
 * HealthFileParser. onPostExecute closes the progress dialog, then either toasts a network error
 * or passes the result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.HealthFileParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientDetailTask extends BaseTask {
	private Activity activity;
	private String patientId;
	private BasicNameValuePair pair;

	public PatientDetailTask(Activity activity, String id) {
		this.activity = activity;
		this.patientId = id;
		params = new ArrayList<NameValuePair>();
		pair = new BasicNameValuePair("patientId", this.patientId);
		params.add(pair);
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
	protected String doInBackground(Void... paramses) {
		response = HttpUtil
				.postForm("https://api.example/client/patient/getSinglePatient.do", params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		// A null parse counts as failure, so the listener is never called with null; on ERROR it
		// is not called at all.
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String resultStatus) {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(resultStatus)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onComplete(result);
		}
	}

	@Override
	protected void createParser() {
		parser = new HealthFileParser();
	}
}
