/*
 * Asks the server to remove a patient from a project. It sends the project id and patient id as
 * form fields and parses the reply with the map id result parser. The shared task sequence
 * applies: an optional progress dialog, parser setup in the base onPreExecute, and a background
 * post and parse, then dismissal on the UI thread. The listener is told only when the reply passes
 * the error check and parses to a bean. Otherwise the user sees the network error toast and the
 * listener is not called.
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
 * @ClassName: ProjectPatientDeleteTask.java
 * @Description: 患者删除
 */
public class ProjectPatientDeleteTask extends BaseTask {
	/**
	 * activity
	 */
	private Activity activity;
	/**
	 * 项目id
	 */
	private String projectId;
	/**
	 * 患者id
	 */
	private String patientId;
	
	public ProjectPatientDeleteTask(Activity activity, String projectId, String patientId) {
		this.activity = activity;
		this.projectId = projectId;
		this.patientId = patientId;
		// 构造检索参数
		params = new ArrayList<NameValuePair>();
		
		// projectId
		NameValuePair projectIdParam = new BasicNameValuePair("projectId",
				this.projectId);
		params.add(projectIdParam);
		
		// patientId
		NameValuePair userIdParam = new BasicNameValuePair("patientId",
				this.patientId);
		// The variable is named userIdParam, but it carries the patient id under the key
		// patientId.
		params.add(userIdParam);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			// 启动进度条
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String doRequest(Void... params) {
		//http发起请求
		response = HttpUtil.postForm("http://s.clinic.example/client/projectPatient/delete.do",
				this.params);

		//解析结果
		// 检验服务器返回结果是否有错，若有则直接返回
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			// 解析 返回结果
			result = parser.parse(response);
			// Success requires an error-free reply that parses to a bean, and a null bean is
			// reported as a network error.
			if (result == null) {
				return "ERROR";
			}
			return "SUCCESS";
		}

	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 处理返回值
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// Without a listener set before execute, the parsed deletion result is discarded.
			if (listener != null) {
				listener.handleBean(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

}
