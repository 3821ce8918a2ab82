/*
 * Saves one follow-up plan entry with a form POST. All values are fixed in the constructor, so
 * each task object saves exactly what it was built with. Network or parse errors show a toast;
 * otherwise the bean parsed by MapIdResultParser goes to the inherited listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存病人项目下的一条随访计划（计划类型和执行日期）
 */
public class PlanSaveTask extends BaseTask {

	private Activity activity;

	public PlanSaveTask(Activity activity, String planId, String patientId,
			String projectPatientId, String projectName, String executeDate) {
		this.activity = activity;

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("planId", planId));
		params.add(new BasicNameValuePair("patientId", patientId));
		params.add(new BasicNameValuePair("projectPatientId", projectPatientId));
		params.add(new BasicNameValuePair("projectName", projectName));
		params.add(new BasicNameValuePair("executeDate", executeDate));
	}

	@Override
	protected String doInBackground(Void... params) {
		// The list built in the constructor is reached through this.params because the
		// doInBackground argument has the same name.
		response = HttpUtil.postForm(
				"http://s.service.example/client/project/saveProjectPlan.do", this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		return result == null ? "ERROR" : "SUCCESS";
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created before super.onPreExecute runs, and only when the progress flag is
		// on.
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onResult(this.result);
		}
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}
}
