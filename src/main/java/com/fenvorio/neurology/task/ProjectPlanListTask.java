/*
 * Fetches the plan list for one patient within a project and hands the parsed plans to the
 * listener. The three ids given to the constructor become the form parameters. fetch posts them
 * and parses the reply into the inherited result field. handleResult, which runs after fetch,
 * closes any progress dialog and either toasts a network error or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientPlanParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProjectPlanListTask extends BaseTask {

	private Activity activity;
	private String patientId;
	private String projectId;
	private String projectPatientId;

	public ProjectPlanListTask(Activity activity, String patientId,
			String projectId, String projectPatientId) {
		this.activity = activity;
		this.patientId = patientId;
		this.projectId = projectId;
		this.projectPatientId = projectPatientId;

		// The ids are sent exactly as given. Null or empty values are not checked here and go
		// straight to the server.
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("patientId",
				this.patientId);
		params.add(param1);
		NameValuePair param0 = new BasicNameValuePair("projectId",
				this.projectId);
		params.add(param0);
		NameValuePair param2 = new BasicNameValuePair("projectPatientId",
				this.projectPatientId);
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

		response = HttpUtil.postForm(
				"http://s.service.example/client/project/getProjectPlanList.do", this.params);

		// 处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A null parse becomes an error, so the listener only ever receives a parsed plan
			// list.
			if (result == null) {
				return "ERROR";
			}

		}
		return "SUCCESS";
	}

	@Override
	protected void createParser() {
		parser = new PatientPlanParser();
	}

	protected void handleResult(String result) {
		// The dialog is closed first so that it never outlives the request.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}
	
}
