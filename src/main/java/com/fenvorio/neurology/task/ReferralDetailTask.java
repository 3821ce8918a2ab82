/*
 * Loads the detail of a single referral or diagnosis record by id. listType, which can be set
 * before the task runs, chooses among three endpoints. requestData posts the id there and parses
 * with PatientDiagnosisParser, treating a null parse as an error. showResult closes the progress
 * dialog and shows a network-error toast or passes the detail to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientDiagnosisParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReferralDetailTask extends BaseTask {
	private Activity activity;
	private String id;
	/**
	 * 0 selects the received-referral detail, 1 (the default) the own-referral detail and 2 the
	 * diagnosis patient detail. This numbering differs from ReferralListTask, where 1 means
	 * received referrals.
	 */
	private int listType = 1;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public ReferralDetailTask(Activity activity, String id) {
		this.activity = activity;
		this.id = id;

		params = new ArrayList<NameValuePair>();
		NameValuePair idPair = new BasicNameValuePair("id", this.id);
		params.add(idPair);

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
		// listType is read only when the request is made, so setListType must be called before
		// that. Any value other than 0, 1 or 2 posts nothing and leaves response as it was.
		if (listType == 0) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/referral/receiveReferralPatientDetailById.do",
							params);
		} else if (listType == 1) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/referral/myReferralPatientDetailById.do",
							params);
		} else if (listType == 2) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/diagnosis/getDiagnosisPatientById.do",
							params);
		}
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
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

	@Override
	protected void createParser() {
		parser = new PatientDiagnosisParser();
	}

	public int getListType() {
		return listType;
	}

	/**
	 * There is no range check here; requestData lists the values it acts on.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

}
