/*
 * Fetches one page of ten of the current doctor's patients from the message-list endpoint. The
 * results can be filtered by name, tag IDs, main symptom, age range, sex and project. The
 * constructor turns the page number into a start offset and builds the form fields. doInBackground
 * posts them and casts the PatientListParser output to PatientListBean. onPostExecute dismisses
 * the progress dialog, then either toasts a network error or gives patientList to the listener.
 * Only an error reply yields ERROR: the parse result is not checked, so a null parse reaches the
 * listener as null.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.parser.PatientListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessagePatientTask extends BaseTask {

	private Activity activity;
	private String startIndex;
	private String tagIds; // 病例筛选字段，ID字符串
	private String patientName; // 按患者姓名查询
	private String primarySymptom; // 按主症查询
	private String beginAge; // 起始年龄
	private String endAge; // 终止年龄
	private String sex; // 性别
	private String projectId; // 所选项目ID

	/**
	 * Filled by doInBackground and read by onPostExecute; this, not the inherited result, is what
	 * the listener receives.
	 */
	private PatientListBean patientList;

	public MessagePatientTask(Activity activity, String patientName,
			String tagIds, int pageNumber, String primarySymptom,
			String beginAge, String endAge, String sex, String projectId) {
		this.activity = activity;
		// The page size of ten is fixed both here and in the pageSize field below, and pageNumber
		// 3 gives start "30". If one value changes without the other, the offsets no longer line
		// up with page boundaries.
		this.startIndex = String.valueOf(pageNumber * 10);
		this.tagIds = tagIds;
		this.patientName = patientName;
		this.primarySymptom = primarySymptom;
		this.beginAge = beginAge;
		this.endAge = endAge;
		this.sex = sex;
		this.projectId = projectId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("patientName", this.patientName);
		params.add(pair);
		pair = new BasicNameValuePair("tagIds", this.tagIds);
		params.add(pair);
		pair = new BasicNameValuePair("start", startIndex);
		params.add(pair);
		pair = new BasicNameValuePair("pageSize", "10");
		params.add(pair);
		pair = new BasicNameValuePair("primarySymptom", this.primarySymptom);
		params.add(pair);
		pair = new BasicNameValuePair("beginAge", this.beginAge);
		params.add(pair);
		pair = new BasicNameValuePair("endAge", this.endAge);
		params.add(pair);
		pair = new BasicNameValuePair("sex", this.sex);
		params.add(pair);
		pair = new BasicNameValuePair("projectId", this.projectId);
		params.add(pair);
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
	protected String doInBackground(Void... paramses) {
		response = HttpUtil
				.postForm("https://api.example/client/doctorPatient/listByMessagePage.do", params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		// The cast expects PatientListParser to return a PatientListBean; any other parser output
		// would throw ClassCastException here.
		patientList = (PatientListBean) parser.parse(response);
		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String result) {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else if (getListener() != null) {
			getListener().onComplete(patientList);
		}
	}

	@Override
	protected void createParser() {
		parser = new PatientListParser();
	}
}
