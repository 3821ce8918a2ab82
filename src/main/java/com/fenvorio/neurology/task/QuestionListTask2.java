/*
 * Loads the current doctor's question list from one of two endpoints, chosen by which constructor
 * was used. The paged constructor leaves listMode at 0 and sends doctorId, quessionDate and
 * pageNumber. The one-argument constructor sets listMode to 1 and sends doctorId only. requestData
 * posts to the matching endpoint and parses with MyQuestionListParser, and showResult closes the
 * dialog and shows an error toast or reports the parsed result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MyQuestionListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionListTask2 extends BaseTask {
	private Activity activity;
	/**
	 * 0 (the field default) selects getMyQuession.do and 1 selects listByDoctor.do; only the
	 * constructors set it.
	 */
	private int listMode;

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public QuestionListTask2(Activity activity, String pageNumber, String questionDate) {
		this.activity = activity;
		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);
		NameValuePair questionDatePair = new BasicNameValuePair("quessionDate",
				questionDate);
		params.add(questionDatePair);
		NameValuePair pageNumberPair = new BasicNameValuePair("pageNumber",
				pageNumber);
		params.add(pageNumberPair);
	}
	public QuestionListTask2(Activity activity) {
		this.activity = activity;
		listMode = 1;
		params = new ArrayList<NameValuePair>();
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(doctorIdPair);

	}
	@Override
	protected void createParser() {
		parser = new MyQuestionListParser();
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
		// The endpoint must match the parameter set, since listMode 1 sends no date or page
		// number.
		if (listMode == 1) {
			response = HttpUtil.postForm(
					"http://app.service.example/client/quessionList/listByDoctor.do",
					params);
		} else {
			response = HttpUtil.postForm(
					"http://app.service.example/client/masterQuession/getMyQuession.do",
					params);
		}
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// A null parse result still counts as success here.
			result = "SUCCESS";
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
		} else if (!TextUtils.isEmpty(response) && listener != null) {
			listener.onResult(this.result);
		}
	}

}
