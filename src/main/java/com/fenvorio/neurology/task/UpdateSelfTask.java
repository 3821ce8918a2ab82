/*
 * Updates the current doctor's profile. It posts the doctor id with province, hospital,
 * professional rank, patient area and department ids to the updateSelf endpoint. The constructor
 * builds all six form fields at once. onPreExecute may open a progress dialog, doInBackground runs
 * sendRequest, and onPostExecute runs handleResult. handleResult dismisses the dialog, then either
 * toasts a network error or passes the parsed result to the listener.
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateSelfTask extends BaseTask {

	private Activity activity;
	
	private String province;
	
	//所属医院
	private String hospitalId;
	
	//职称
	private String professionalRanksId;
	
	//病区
	private String patientAreaId;
	
	//科室
	private String deptId;

	/**
	 * The id field comes from the application's current doctor, not from a parameter, so a doctor
	 * must be set before construction. Each argument is added as its own pair with no null check,
	 * even when its value is null.
	 */
	public UpdateSelfTask(Activity activity, String province,
			String hospitalId, String professionalRanksId,
			String patientAreaId, String deptId) {
		super();
		this.activity = activity;
		this.province = province;
		this.hospitalId = hospitalId;
		this.professionalRanksId = professionalRanksId;
		this.patientAreaId = patientAreaId;
		this.deptId = deptId;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair idNvp = new BasicNameValuePair("id", EconApplication.getInstance().getDoctor().getId());
		params.add(idNvp);
		
		NameValuePair provinceNvp = new BasicNameValuePair("province", province);
		params.add(provinceNvp);
		
		NameValuePair hospitalIdNvp = new BasicNameValuePair("hospitalId", hospitalId);
		params.add(hospitalIdNvp);
		
		NameValuePair professionalRanksIdNvp = new BasicNameValuePair("professionalRanksId", professionalRanksId);
		params.add(professionalRanksIdNvp);
		
		NameValuePair patientAreaIdNvp = new BasicNameValuePair("patientAreaId", patientAreaId);
		params.add(patientAreaIdNvp);
		
		NameValuePair deptIdNvp = new BasicNameValuePair("deptId", deptId);
		params.add(deptIdNvp);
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
	 * The MapIdResultParser output is checked for null, so a reply it cannot parse is reported
	 * like a network failure.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/doctorInfo/updateSelf.do",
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
	 * The dialog is null when isShowProgress was false. The listener is reached only on success,
	 * and then with a non-null result.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
	
	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}
	
}
