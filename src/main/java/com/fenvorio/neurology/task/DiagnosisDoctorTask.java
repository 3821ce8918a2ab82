/*
 * Fetches a diagnosis doctor list for one record id by posting that id and the current doctor's id
 * as a form, then parsing the reply with DoctorListParser2. The constructor fixes the form
 * parameters and the endpoint path. requestData posts the form and turns the outcome into the
 * status string "SUCCESS" or "ERROR". showResult closes the progress dialog, then either shows a
 * network-error toast or passes the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DoctorListParser2;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DiagnosisDoctorTask extends BaseTask {
	private Activity activity;
	private String id;
	/**
	 * Default endpoint path, appended to the host in requestData; the three-argument constructor
	 * replaces it.
	 */
	private String urlPath = "/client/referral/getDiagnosisDoctorListById.do";

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	/**
	 * The doctor id is read when the task is built, so if getDoctor() returns null this
	 * constructor throws NullPointerException.
	 */
	public DiagnosisDoctorTask(Activity activity, String id) {
		this.activity = activity;
		this.id = id;

		params = new ArrayList<NameValuePair>();
		NameValuePair idPair = new BasicNameValuePair("id", this.id);
		params.add(idPair);
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
	}
	/**
	 * ii is never read. Choosing this overload only switches urlPath to the diagnosis endpoint; it
	 * sends the same id and doctorId parameters.
	 */
	public DiagnosisDoctorTask(Activity activity, String id,String ii) {
		this.activity = activity;
		this.id = id;
		urlPath = "/client/diagnosis/getDiagnosisDoctorListById.do";
		
		params = new ArrayList<NameValuePair>();
		NameValuePair idPair = new BasicNameValuePair("id", this.id);
		params.add(idPair);
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
	}
	@Override
	protected void createParser() {
		parser = new DoctorListParser2();
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil
				.postForm(
						"http://app.service.example"+urlPath,
						params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// A reply that passes the HTTP error check but parses to null still counts as an
			// error.
			if (this.result == null) {
				result = "ERROR";
			} else {
				result = "SUCCESS";
			}
		}
		return result;
	}

	protected void showResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(
					activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onResult(this.result);
		}
	}

}
