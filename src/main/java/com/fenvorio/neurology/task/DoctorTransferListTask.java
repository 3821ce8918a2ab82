/*
 * Posts an orgId to the doctor-by-transfer list endpoint and passes the DoctorListParser result to
 * the listener only when both the request and the parse succeed. Control runs onPreExecute, which
 * may show a progress dialog, then sendRequest via doInBackground, then handleResult via
 * onPostExecute.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DoctorListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @FileName DoctorTransferListTask.java
 * @Package com.fenvorio.neurology.task
 */
public class DoctorTransferListTask extends BaseTask {

	private Activity activity;
	
	/**
	 * Only read while building params. The constructor places it into the orgId pair.
	 */
	private String orgId;

	public DoctorTransferListTask(Activity activity, String orgId) {
		super();
		this.activity = activity;
		this.orgId = orgId;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair orgIdPair = new BasicNameValuePair("orgId", orgId);
		params.add(orgIdPair);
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
	protected String doInBackground(Void... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String requestResult) {
		handleResult(requestResult);
	}
	
	/**
	 * A null parse result is treated like a transport error, so handleResult never passes null to
	 * the listener.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/bussinessResource/getDoctorListByTransfer.do",
				this.params);
		if (HttpUtil.isErrorResult(response)) {
			requestResult = "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				requestResult = "ERROR";
			}
		}
		return requestResult;
	}

	/**
	 * Reads the listener field directly rather than through getListener. An error produces only
	 * the toast, with no callback.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
				showToast(activity,activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(result);
            }
		}
	}
	
	@Override
	protected void createParser() {
		parser = new DoctorListParser();
	}
}
