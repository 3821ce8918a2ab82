/*
 * Tells the server that the current doctor attends one diagnosis, identified by its id, and
 * reports whether the call worked. The constructor fixes two form fields: the doctor's user id,
 * read from the application instance at construction, and the diagnosis id. attendDiagnosis posts
 * them and reduces the outcome to "ERROR" or "SUCCESS". handleDiagnosisAttendResult closes any
 * progress dialog, then shows a network error toast or hands the result parsed by
 * MapIdResultParser to the listener.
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

public class DiagnosisAttendTask extends BaseTask {

	private Activity activity;
	private String diagnosisId;

	public DiagnosisAttendTask(Activity activity, String diagnosisId) {
		this.activity = activity;
		this.diagnosisId = diagnosisId;
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair userIdPair = new BasicNameValuePair("userId",EconApplication.getInstance().getDoctor().getUserId());
		// The doctor's getUserId() value, not getId(), is sent as userId, and it is read once when
		// the task is built, not when the request runs.
		this.params.add(userIdPair);
		NameValuePair idPair = new BasicNameValuePair("id", this.diagnosisId);
		this.params.add(idPair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			this.progressDialog = DialogFactory
					.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return attendDiagnosis(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleDiagnosisAttendResult(result);
	}

	/**
	 * The call can fail in two ways, an error response from HttpUtil or a null parse, and both map
	 * to "ERROR".
	 */
	protected String attendDiagnosis(Void... params) {
		this.response = HttpUtil.postForm("http://service.example/client/diagnosis/attend.do",
				this.params);
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		}
		this.result = this.parser.parse(this.response);
		if (this.result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	protected void handleDiagnosisAttendResult(String result) {

		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// On failure only the toast is shown; the listener is skipped.
		if ("ERROR".equals(result)) {
			showToast(
					this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (this.listener != null) {
				this.listener.onResult(this.result);
			}
		}

	}

	@Override
	protected void createParser() {
		this.parser = new MapIdResultParser();
	}

}
