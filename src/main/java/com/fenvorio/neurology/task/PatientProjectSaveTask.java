/*
 * Enrols one or more patients into a research project under the current doctor by posting a save
 * form, then reports the outcome. The constructor stores its arguments and builds the whole form
 * at once. The form starts with the doctor's id, read from the application instance at that
 * moment. savePatientProject posts the form, parses the reply with MapIdResultParser and reduces
 * the outcome to "ERROR" or "SUCCESS". handlePatientProjectSaveResult closes any progress dialog
 * opened in onPreExecute, then uses that status to choose between a network error toast and a
 * listener call with the parsed result.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientProjectSaveTask extends BaseTask {
	private Activity activity;
	/**
	 * Sent as one string under patientIds; this class neither splits nor checks it.
	 */
	private String patientIds;
	private String projectId;// 项目id
	private String projectName;// 项目名称
	private String joinProjectDate;// 入组时间
	private String caseRandom;// 病例随机号
	private String nameAbc;// abc编号
	private String groupNumber;// 分组编号
	private String patientSerialNum;// 患者序号
	private String patientNumber;
	private String projectPlanMainId;// 方案id
	private String projectOrigin;// 项目来源

	/**
	 * The String arguments after activity map one to one onto form keys in the same order. A
	 * swapped argument is therefore sent under the wrong key without any compile error.
	 */
	public PatientProjectSaveTask(Activity activity, String patientIds,
			String projectId, String projectName, String joinProjectDate,
			String caseRandom, String nameAbc, String groupNumber, String patientSerialNum,
			String patientNumber, String projectPlanMainId, String projectOrigin) {
		this.activity = activity;
		this.patientIds = patientIds;
		this.projectId = projectId;
		this.projectName = projectName;
		this.joinProjectDate = joinProjectDate;
		this.caseRandom = caseRandom;
		this.nameAbc = nameAbc;
		this.groupNumber = groupNumber;
		this.patientSerialNum = patientSerialNum;
		this.patientNumber = patientNumber;
		this.projectPlanMainId = projectPlanMainId;
		this.projectOrigin = projectOrigin;
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair doctorIdPair = new BasicNameValuePair("doctorId",EconApplication.getInstance().getDoctor().getId());
		// The doctor comes from the application instance, not from the caller, and is read once
		// here.
		this.params.add(doctorIdPair);
		NameValuePair patientIdsPair = new BasicNameValuePair("patientIds",this.patientIds);
		this.params.add(patientIdsPair);
		NameValuePair projectIdPair = new BasicNameValuePair("projectId",this.projectId);
		this.params.add(projectIdPair);
		NameValuePair projectNamePair = new BasicNameValuePair("projectName",this.projectName);
		this.params.add(projectNamePair);
		// The join date is sent under joinProjectDateTmp, not joinProjectDate, and is passed
		// through as given.
		NameValuePair joinProjectDatePair = new BasicNameValuePair("joinProjectDateTmp",this.joinProjectDate);
		this.params.add(joinProjectDatePair);
		NameValuePair caseRandomPair = new BasicNameValuePair("caseRandom",this.caseRandom);
		this.params.add(caseRandomPair);
		NameValuePair nameAbcPair = new BasicNameValuePair("nameAbc",this.nameAbc);
		this.params.add(nameAbcPair);
		NameValuePair groupNumberPair = new BasicNameValuePair("groupNumber",this.groupNumber);
		this.params.add(groupNumberPair);
		NameValuePair patientSerialNumPair = new BasicNameValuePair("patientSerialNum",this.patientSerialNum);
		this.params.add(patientSerialNumPair);
		NameValuePair patientNumberPair = new BasicNameValuePair("patientNumber",this.patientNumber);
		this.params.add(patientNumberPair);
		NameValuePair projectPlanMainIdPair = new BasicNameValuePair("projectPlanMainId",this.projectPlanMainId);
		this.params.add(projectPlanMainIdPair);
		NameValuePair projectOriginPair = new BasicNameValuePair("projectOrigin",this.projectOrigin);
		this.params.add(projectOriginPair);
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
		return savePatientProject(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handlePatientProjectSaveResult(result);
	}

	/**
	 * Returns "ERROR" for an error response and also when the parser returns null, otherwise
	 * "SUCCESS". The parsed value stays in this.result for the handler.
	 */
	protected String savePatientProject(Void... params) {
		this.response = HttpUtil.postForm("http://service.example/client/projectPatient/save.do",
				this.params);
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		}
		this.result = this.parser.parse(this.response);
		if (this.result == null) {
			return "ERROR";
		} else {
			return "SUCCESS";
		}
	}

	protected void handlePatientProjectSaveResult(String result) {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// On "ERROR" only the toast is shown and the listener does not run.
		if ("ERROR".equals(result)) {
			showToast(
					this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		this.parser = new MapIdResultParser();
	}

}
