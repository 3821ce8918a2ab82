/*
 * Loads the record that links the current doctor to the given patients. The constructor sets
 * doctorId and patientIds, and doInBackground posts them to the single doctor-patient endpoint.
 * MapIdResultParser turns the reply into the result. onPostExecute dismisses any progress dialog,
 * then either toasts a network error or passes the result to the listener.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorPatientDetailTask extends BaseTask {
	private Activity activity;
	private String patientIds;
	private String extraValue;
	private String extraValueTwo;
	private BasicNameValuePair pair;

	public DoctorPatientDetailTask(Activity activity, String patientIds,
			String extra, String extraTwo) {
		this.activity = activity;
		this.patientIds = patientIds;
		this.extraValue = extra;
		this.extraValueTwo = extraTwo;
		params = new ArrayList<NameValuePair>();
		pair = new BasicNameValuePair("doctorId", EconApplication.getInstance()
				.getDoctor().getId());
		params.add(pair);
		// patientIds is sent as one string, exactly as the caller passed it; nothing here splits
		// or joins it.
		pair = new BasicNameValuePair("patientIds", this.patientIds);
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
		response = HttpUtil.postForm(
				"https://api.example/client/doctorPatient/getSingleDoctorPatient.do", params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		// A reply that passes the error check but parses to null is still reported as ERROR, so
		// listeners never receive null from this task.
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String resultStatus) {
		// The dialog is only created in onPreExecute when isShowProgress() is true, so it may be
		// null here.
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
		parser = new MapIdResultParser();
	}
}
