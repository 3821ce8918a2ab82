/*
 * Binds a patient to the logged-in doctor or unbinds them, depending on action, and then reports
 * the server's reply. The constructor sends the doctor and patient ids. fetch picks the save or
 * remove endpoint. handleResult closes the progress dialog, then either toasts a network error or
 * passes the parsed result to the listener and toasts the message it carries.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientBindTask extends BaseTask {

	private Activity activity;
	private String patientId;
	/**
	 * The same two parameters are posted for both actions; only the endpoint changes.
	 */
	private int action = 0;// 1-绑定；2-解绑

	public PatientBindTask(Activity activity, String patientId, int action) {
		this.activity = activity;
		this.patientId = patientId;
		this.action = action;

		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(param1);
		NameValuePair param2 = new BasicNameValuePair("patientId", patientId);
		params.add(param2);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetch(params);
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

	protected String fetch(Void... params) {

		// With an action other than 1 or 2, no request is made and response keeps its earlier
		// value.
		if (action == 1) {
			response = HttpUtil.postForm("http://s.service.example/client/doctorPatient/save.do", this.params);
		} else if (action == 2) {
			response = HttpUtil.postForm("http://s.service.example/client/doctorPatient/remove.do", this.params);
		}

		// 处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				return "ERROR";
			}

		}
		return "SUCCESS";
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			// The listener and the message toast only run when a response body exists.
			if (!TextUtils.isEmpty(response)) {
				if (listener != null) {
					listener.onResult(this.result);
				}
				// The short toast shows the text the server returned in the parsed result.
				showToast(activity, this.result.getContent(), Toast.LENGTH_SHORT);
			}
		}
	}
}
