/*
 * Retrieves dictionary tag data for patient drop-down lists. It sends no form fields and parses
 * the reply with the patient options parser. The outcome reaches the caller through the listener
 * only on success. The dialog, parser creation and post-execute handling follow the shared task
 * sequence.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientOptionsParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * @ClassName: DictionaryTagTask.java
 * @Description: 字典表下拉列表数据查询任务
 */
public class DictionaryTagTask extends BaseTask {
	private Activity activity;

	public DictionaryTagTask(Activity activity) {
		this.activity = activity;
		params = new ArrayList<NameValuePair>();
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			// 启动进度条
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		// Comes after the dialog is shown, so that createParser in the base runs before
		// doInBackground reads parser.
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
		response = HttpUtil.postForm("http://s.clinic.example/client/dictionary/getDictionaryByTagCode.do", this.params);

		// 检验服务器返回结果是否有错，若有则直接返回
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			//解析数据
			result = parser.parse(response);

			//返回值检查
			if (result == null){
				// A reply that passes the server error check but cannot be parsed into a bean is
				// treated as a network error and shows the same toast.
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 处理返回值
		if("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// Skipped when no listener was set, and the parsed bean is then dropped.
			if (listener != null) {
				listener.handleBean(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		parser = new PatientOptionsParser();
	}
}
