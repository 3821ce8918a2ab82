/*
 * Submits a doctor registration form and passes the parsed reply to the listener only when the
 * server reports success. The constructor builds thirteen form pairs: twelve from its arguments
 * plus doctorId from the application's current doctor. doInBackground calls request, which stores
 * the parsed bean in result2 rather than in the inherited result field, and onPostExecute hands
 * the outcome string to handleResult. This class creates no progress dialog.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.parser.MapIdResponseParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterDoctorTask extends BaseTask {

	private Activity activity;
	private BaseBean result2;

	private String name;
	private String sexual;
	private String contactWay;
	private String hospitalName;
	private String deptName;
	private String professionalRanksName;
	private String certificateCode;
	private String picIdString;

	private String code;
	private String deptId;
	private String patientAreaId;
	private String patientAreaName;

	public RegisterDoctorTask(Activity activity, String name, String sexual,
			String contactWay, String hospitalName, String deptName,
			String deptId, String professionalRanksName,
			String certificateCode, String picIdString, String code,
			String patientAreaId, String patientAreaName) {
		this.activity = activity;

		this.name = name;
		this.sexual = sexual;
		this.contactWay = contactWay;
		this.hospitalName = hospitalName;
		this.deptName = deptName;
		this.professionalRanksName = professionalRanksName;
		this.certificateCode = certificateCode;
		this.picIdString = picIdString;
		this.code = code;
		this.deptId = deptId;
		this.patientAreaId = patientAreaId;
		this.patientAreaName = patientAreaName;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("name", this.name);
		params.add(pair);
		// doctorId comes from the application's current doctor at construction time, so a doctor
		// must be set before this task is built.
		pair = new BasicNameValuePair("doctorId", EconApplication.getInstance()
				.getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("sexual", this.sexual);
		params.add(pair);
		pair = new BasicNameValuePair("contactway", this.contactWay);
		params.add(pair);

		pair = new BasicNameValuePair("professionalRanksName",
				this.professionalRanksName);
		params.add(pair);
		pair = new BasicNameValuePair("hospitalName", this.hospitalName);
		params.add(pair);
		pair = new BasicNameValuePair("deptName", this.deptName);
		params.add(pair);
		pair = new BasicNameValuePair("certificateCode", this.certificateCode);
		params.add(pair);
		pair = new BasicNameValuePair("picIdString", this.picIdString);
		params.add(pair);
		pair = new BasicNameValuePair("code", this.code);
		params.add(pair);
		pair = new BasicNameValuePair("deptId", this.deptId);
		params.add(pair);
		pair = new BasicNameValuePair("patientAreaId", this.patientAreaId);
		params.add(pair);
		pair = new BasicNameValuePair("patientAreaName", this.patientAreaName);
		params.add(pair);
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return this.request(arg0);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MapIdResponseParser();
	}

	protected String request(Void... v) {
		String result;

		response = HttpUtil
				.postForm(
						"http://s.clinic.example/client/registerDoctor/save.do",
						params);

		if (HttpUtil.isErrorResult(response))
			result = "ERROR";
		else {
			// result2 is non-null whenever parsing produced a bean, even if the server's success
			// flag is not "true"; handleResult checks that flag later.
			this.result2 = parser.parse(response);
			if (result2 == null)
				result = "ERROR";
			else
				result = "SUCCESS";
		}

		return result;
	}

	protected void handleResult(String result) {
		if ("ERROR".equals(result))
			this.showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		else {
			// Only the exact string "true" from getSuccess counts as success; any other value,
			// including null, shows the server's content text as a toast instead of calling the
			// listener.
			if (result2 != null)
				if ("true".equals(result2.getSuccess())) {
					if (listener != null) {
						listener.onResult(result2);
					}
				} else {
					this.showToast(activity, result2.getContent(),
							Toast.LENGTH_LONG);
				}
		}

	}
}
