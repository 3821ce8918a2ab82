/*
 * Saves a case with its title, doctor, patient, project, project-patient, content and visibility
 * fields as a form POST, and parses the reply with MapIdResultParser. Unlike CaseSubmitTask and
 * CaseUpdateTask, it takes the doctor id from the caller rather than from the application. It also
 * fixes intractType and publishStatus to "1". request turns an empty reply, a server error or a
 * failed parse into "ERROR". showResult then dismisses the dialog, shows a toast on error and
 * passes result to any listener either way.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CaseSaveTask extends BaseTask{
	//标题
	private final String titleKey = "title";
	//医生Id
	private final String doctorIdKey = "doctorId";
	//患者Id
	private final String patientIdKey = "patientId";
	//项目Id
	private final String projectIdKey = "projectId";
	//项目患者Id
	private final String projectPatientIdKey = "projectPatientId";
	//病例内容
	private final String caseContentKey = "caseContent";
	//可视范围
	private final String visibleRangeKey = "visibleRange";
	//疑难杂症标志位
	private final String intractTypeKey = "intractType";
	
	/**
	 * These fields only feed the constructor's params; request sends this.params, not the fields,
	 * so changing a field after construction has no effect on the request.
	 */
	private Activity activity;
	private String title; 
	private String doctorId;
	private String patientId;
	private String projectId;
	private String projectPatientId;
	private String caseContent;
	private String visibleRange;
	
	@Override
	protected String doInBackground(Void... params) {
		return request((Void[])params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	public CaseSaveTask(Activity activity,String title,String doctorId,String patientId,String projectId,String projectPatientId,String caseContent,String visibleRange) {
		this.activity = activity;
		this.title = title;
		this.doctorId = doctorId;
		this.patientId = patientId;
		this.projectId = projectId;
		this.projectPatientId = projectPatientId;
		this.caseContent = caseContent;
		this.visibleRange = visibleRange;
		params = new ArrayList<NameValuePair>();
		// intractType is always "1" for this task, against "0" in CaseSubmitTask, and the caller
		// cannot change it.
		NameValuePair valuePair = new BasicNameValuePair(intractTypeKey,"1");
		params.add(valuePair);
		valuePair = new BasicNameValuePair(titleKey,this.title);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(doctorIdKey, this.doctorId);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(patientIdKey, this.patientId);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(projectIdKey, this.projectId);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(projectPatientIdKey, this.projectPatientId);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(caseContentKey, this.caseContent);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(visibleRangeKey, this.visibleRange);
		params.add(valuePair);
		// publishStatus is hard-coded to "1" under a literal key, whereas CaseSubmitTask and
		// CaseUpdateTask take it from their caller.
		valuePair = new BasicNameValuePair("publishStatus", "1");
		params.add(valuePair);
	}
	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	protected String request(Void... params){
		response = HttpUtil.postForm("http://server.example/client/intractableCase/save.do", this.params);
		if (TextUtils.isEmpty(response)) {
			return "ERROR";
		}
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}
	protected void showResult(String errorFlag){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if("ERROR".equals(errorFlag)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		// Called even after "ERROR", so a listener must not assume result is non-null.
		if (listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}
}
