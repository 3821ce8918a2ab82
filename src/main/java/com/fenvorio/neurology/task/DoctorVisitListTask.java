/*
 * Loads the current doctor's list of visit times and places. The constructor sends the doctor's
 * getId() value, not getUserId(), as doctorId, read from the application instance when the task is
 * built. loadDoctorVisitList posts it and parses the reply with ClinicTimeAddressListParser,
 * returning "ERROR" on an error response or a null parse. handleDoctorVisitListResult closes any
 * progress dialog, then toasts the network error or passes the list to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ClinicTimeAddressListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorVisitListTask extends BaseTask {

	private Activity activity;

	public DoctorVisitListTask(Activity activity) {
		this.activity = activity;
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		this.params.add(doctorIdPair);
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
		return loadDoctorVisitList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleDoctorVisitListResult(result);
	}

	/**
	 * The Void arguments are ignored; all request data comes from this.params, built in the
	 * constructor.
	 */
	protected String loadDoctorVisitList(Void... params) {
		this.response = HttpUtil.postForm("http://service.example/client/visitsetting/doctorList.do",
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

	protected void handleDoctorVisitListResult(String result) {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// Only the exact string "ERROR" takes the failure path; "SUCCESS" goes to the listener.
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
		this.parser = new ClinicTimeAddressListParser();
	}

}
