/*
 * Requests one page of the logged-in doctor's infection cases and hands the parsed patient list to
 * the listener. The constructor fixes the offset, page size and doctor id into params. fetch
 * rejects an empty reply before the usual error check. handleResult closes any progress dialog and
 * then calls the listener whether or not the request failed.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InfectionCaseListTask extends BaseTask {

	private final String doctorIdKey = "doctorId";
	private final String startKey = "start";
	private final String pageSizeKey = "pageSize";
	private final String defaultPageSize="10";
	private Activity activity;
	private int start;
	/**
	 * Here start is sent directly as the offset, not multiplied by the page size. A caller that
	 * pages in tens passes 0, 10, 20, and so on.
	 */
	public InfectionCaseListTask(Activity activity, int start) {
		this.activity = activity;
		this.start = start;

		params = new ArrayList<NameValuePair>();
		NameValuePair param = new BasicNameValuePair(startKey, String.valueOf(start));
		params.add(param);
		NameValuePair param0 = new BasicNameValuePair(pageSizeKey, defaultPageSize);
		params.add(param0);
		NameValuePair param2 = new BasicNameValuePair(doctorIdKey, EconApplication.getInstance().getDoctor().getId());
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

		response = HttpUtil.postForm("http://s.service.example/client/infectionCase/list.do", this.params);

		// 处理异常
		if (TextUtils.isEmpty(response)) {
			return "ERROR";
		}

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
		parser = new PatientListParser();
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		// The listener is called outside the else branch, so it runs after an error too. In that
		// case it receives whatever result holds, which this run did not set.
		if (listener != null) {
			listener.onResult(this.result);
		}
	}
}
