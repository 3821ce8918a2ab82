/*
 * Sends a doctor's decision on a doctor-patient link, posting the link id, an operate value and a
 * reason. The reply is parsed with MapIdResultParser. updatePatient does the request and fills the
 * inherited result. handleResult dismisses any progress dialog and then shows the network error
 * toast or passes result to the listener. No doctor id is included in the form, only the link id.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientReplyTask extends BaseTask {

	private Activity activity;

	private String operate;

	private String doctorPatientId;
	
	private String rejectReason;

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	public PatientReplyTask(Activity activity, String operate,
			String doctorPatientId,String rejectReason) {
		this.activity = activity;
		this.operate = operate;
		this.doctorPatientId = doctorPatientId;
		// The reason always carries the fixed prefix. Through string concatenation, a null
		// argument becomes the prefix followed by "null".
		this.rejectReason = "医生反馈:" + rejectReason;
		params = new ArrayList<NameValuePair>();

		NameValuePair param2 = new BasicNameValuePair("doctorPatientId",
				this.doctorPatientId);
		params.add(param2);

		// The operate value is passed through unchecked, so the caller decides which action the
		// server applies.
		NameValuePair param3 = new BasicNameValuePair("operate", this.operate);
		params.add(param3);

		NameValuePair param4 = new BasicNameValuePair("rejectReason", this.rejectReason);
		params.add(param4);
	}

	@Override
	protected String doInBackground(Void... params) {
		return updatePatient(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String updatePatient(Void... params) {
		response = HttpUtil.postForm("http://s.medapp.example/client/doctorPatient/updateDp.do", this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A reply that parses to null is reported like a network error.
			if (result == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// On failure the listener is not told, so the caller must not assume the link changed.
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}

}
