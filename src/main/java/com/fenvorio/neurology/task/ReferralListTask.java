/*
 * Fetches one page of referral or diagnosis patients for the current doctor, filtered by patient
 * name and ordered by orderParam. The constructor fixes all form parameters, including the page
 * offset. listType, set before the task runs, chooses which of four list endpoints requestData
 * posts to. The reply is parsed with PatientDiagnosisListParser, and a null parse counts as an
 * error. showResult closes the progress dialog and shows a toast or passes the list to the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientDiagnosisListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReferralListTask extends BaseTask {
	private Activity activity;
	private String patientName;
	private String orderParam;
	/**
	 * Field initialisers run before the constructor body, so this value is in place when start is
	 * computed. Nothing changes it afterwards.
	 */
	private int pageSize = 10;
	private int pageIndex;
	/**
	 * 1 (the default) selects received referrals, 0 own referrals, 2 accepted diagnoses and 3 own
	 * diagnoses.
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

	public ReferralListTask(Activity activity, String patientName,
			String orderParam, int pageIndex) {
		this.activity = activity;
		this.patientName = patientName;
		this.orderParam = orderParam;
		this.pageIndex = pageIndex;

		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);

		NameValuePair patientNamePair = new BasicNameValuePair("patientName",
				this.patientName);
		params.add(patientNamePair);

		NameValuePair orderParamPair = new BasicNameValuePair("orderParam",
				this.orderParam);
		params.add(orderParamPair);

		NameValuePair pageSizePair = new BasicNameValuePair("pageSize",
				pageSize + "");
		params.add(pageSizePair);

		// Example: pageIndex 0 gives start 0, and pageIndex 2 gives start 2 * 10 = 20.
		NameValuePair startPair = new BasicNameValuePair("start", pageIndex
				* pageSize + "");
		params.add(startPair);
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
		// Any listType outside 0 to 3 posts nothing and leaves response unchanged.
		if (listType == 1) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/referral/receiveReferralList.do",
							params);
		} else if (listType == 0) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/referral/myReferralList.do",
							params);
		} else if (listType == 2) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/diagnosis/acceptDiagnosisList.do",
							params);
		} else if (listType == 3) {
			response = HttpUtil
					.postForm(
							"http://app.service.example/client/diagnosis/myDiagnosisList.do",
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
		parser = new PatientDiagnosisListParser();
	}

	public int getListType() {
		return listType;
	}

	/**
	 * This only picks the endpoint, and only if called before the task runs; the form parameters
	 * stay the same.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

}
