/*
 * Saves the labels attached to one patient by the current doctor. The constructor puts the
 * doctorId from the application's doctor, the patient id and the label id string into the form
 * parameters. The background step posts them and parses the id reply. On completion any progress
 * dialog is dismissed, then a toast reports an ERROR or the listener receives the parsed result.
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

/**
 * 保存患者标签
 *
 */
public class SaveLabelsTask extends BaseTask {
	private Activity activity;
	private String patientId;
	private String labelIds;

	public SaveLabelsTask(Activity activity, String patientId, String labelIds) {
		this.activity = activity;
		this.patientId = patientId;
		this.labelIds = labelIds;

		// The three pairs are fixed here, so the request carries the values given at construction.
		params = new ArrayList<NameValuePair>();
		
		//设置医生id
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		
		//患者id
		pair = new BasicNameValuePair("patientId", patientId);
		params.add(pair);
		
		//标签id串
		pair = new BasicNameValuePair("labelIds", this.labelIds);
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
	protected String doInBackground(Void... params) {
		return saveLabels(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	/**
	 * 保存标签
	 * 
	 * @param params
	 * @return
	 */
	protected String saveLabels(Void... params) {
		this.response = HttpUtil.postForm(
				"http://s.medapp.example/client/labelManager/saveByClient.do",
				this.params);

		// An error response or a null parse gives ERROR, so the listener is not called in that
		// case.
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		} else {
			this.result = this.parser.parse(this.response);
			if (this.result == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String resultStr) {

		if (progressDialog != null && progressDialog.isShowing()) {
			// The dialog is dismissed before the toast or the listener callback, so it closes in
			// both outcomes.
			progressDialog.dismiss();
		}

		if ("ERROR".equals(resultStr)) {
			// 提示网络错误
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}
}
