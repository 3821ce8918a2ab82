/*
 * Submits a doctor's registration as one form post and reports the server's reply. The constructor
 * copies every argument into a field and builds the form right away, so the request body is fixed
 * once the task exists. postRegister posts the form and parses the reply with MapIdResponseParser.
 * showResult turns the status string into a toast and a listener call.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResponseParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
* 医生注册，提交医生的详细信息
*/
public class DoctorRegisterTask extends BaseTask {
	/**
	 * Supplies the context and the error string for toasts, so it must be non-null when showResult
	 * runs.
	 */
	private Activity activity;
	private String code;
	private String familyName;
	private String contactWay;
	private String hospitalName;
	private String deptName;
	private String deptId;
	private String professionalRanksName;
	private String password;
	private String wechatNo;
	private String email;
	private String patientAreaId;
	private String patientAreaName;

	@Override
	protected void createParser() {
		parser = new MapIdResponseParser();
	}

	@Override
	protected String doInBackground(Void... params) {
		return postRegister(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	public DoctorRegisterTask(Activity activity, String familyName,
			String contactWay, String code, String hospitalName, String deptName,
			String deptId, String professionalRanksName, String password, String wechatNo,
			String email, String patientAreaId, String patientAreaName) {
		super();
		this.activity = activity;
		this.familyName = familyName;
		this.contactWay = contactWay;
		this.hospitalName = hospitalName;
		this.deptName = deptName;
		this.deptId = deptId;
		this.code = code;
		this.professionalRanksName = professionalRanksName;
		this.password = password;
		this.wechatNo = wechatNo;
		this.email = email;
		this.patientAreaId = patientAreaId;
		this.patientAreaName = patientAreaName;
		params = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = null;
		// 姓名
		nameValuePair = new BasicNameValuePair("familyname", this.familyName);
		params.add(nameValuePair);
		// 联系方式
		nameValuePair = new BasicNameValuePair("contactway", this.contactWay);
		params.add(nameValuePair);
		// 所属医院
		nameValuePair = new BasicNameValuePair("hospitalName", this.hospitalName);
		params.add(nameValuePair);
		// 科室id
		nameValuePair = new BasicNameValuePair("deptId", this.deptId);
		params.add(nameValuePair);
		// 科室名称
		nameValuePair = new BasicNameValuePair("deptName", this.deptName);
		params.add(nameValuePair);
		// 职称
		nameValuePair = new BasicNameValuePair("professionalRanksName",
				this.professionalRanksName);
		params.add(nameValuePair);
		// The code argument is sent under the key code, between the rank name and the password.
		nameValuePair = new BasicNameValuePair("code", this.code);
		params.add(nameValuePair);
		// 密码
		nameValuePair = new BasicNameValuePair("password", this.password);
		params.add(nameValuePair);
		// 微信号
		nameValuePair = new BasicNameValuePair("wechatNo", this.wechatNo);
		params.add(nameValuePair);
		// 邮箱
		nameValuePair = new BasicNameValuePair("email", this.email);
		params.add(nameValuePair);
		// 地区id
		nameValuePair = new BasicNameValuePair("patientAreaId", this.patientAreaId);
		params.add(nameValuePair);
		// 地区名称
		nameValuePair = new BasicNameValuePair("patientAreaName", this.patientAreaName);
		params.add(nameValuePair);
	}
	
	/**
	 * Returns ERROR only when HttpUtil flags the response. Otherwise it returns SUCCESS even if
	 * parsing yields null, so showResult checks result itself.
	 */
	protected String postRegister(Void... params) {
		String url = "https://api.health-service.example/client/doctorInfo/registerByDoctor.do";
		response = HttpUtil.postForm(url, this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}

		result = parser.parse(response);
		return "SUCCESS";
	}

	/**
	 * Nothing in this class opens or closes a progress dialog. On SUCCESS with a parsed result,
	 * the listener is called first and then a short toast shows result.getContent(). A null result
	 * shows nothing.
	 */
	protected void showResult(String statCode) {
		if ("ERROR".equals(statCode)) {
			showToast(this.activity, this.activity
					.getString(R.string.netErrorMsgStr), 1);
		} else {
			if (result != null) {
				if (this.listener != null) {
					this.listener.onResult(result);
				}
				showToast(this.activity, result.getContent(), Toast.LENGTH_SHORT);
			}
		}
	}
}
