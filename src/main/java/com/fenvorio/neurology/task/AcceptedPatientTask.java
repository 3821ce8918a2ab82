/*
 * Fetches one page of the current doctor's accepted patients. The constructor builds the doctorId,
 * start and pageSize form fields. doInBackground posts them and parses the reply with
 * PatientListParser. onPostExecute closes the progress dialog, then either shows a network error
 * toast or hands the parsed result to the listener. An error reply and a null parse both yield
 * ERROR, so the listener is called only with a non-null result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AcceptedPatientTask extends BaseTask {

	private Activity activity;
	private int pageIndex = 0;
	private int pageSize = 10;
	private BasicNameValuePair pair;

	public AcceptedPatientTask(Activity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		params = new ArrayList<NameValuePair>();
		// A logged-in doctor is needed here: if getDoctor() returns null, construction throws a
		// NullPointerException.
		pair = new BasicNameValuePair("doctorId", EconApplication.getInstance()
				.getDoctor().getId());
		params.add(pair);
		// Multiplication binds before string concatenation, so pageIndex 2 gives start "20", the
		// offset of the third page of ten.
		pair = new BasicNameValuePair("start", this.pageIndex * pageSize + "");
		params.add(pair);
		pair = new BasicNameValuePair("pageSize", pageSize + "");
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
				"https://api.example/client/doctorPatient/listByAcceptPage.do", params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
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
		parser = new PatientListParser();
	}
}
