/*
 * Requests a diagnosis dictionary with an empty parameter list and parses the reply with the
 * province list parser. It follows the usual flow: an optional progress dialog, parser creation in
 * the base onPreExecute, and a background post and parse. Then, on the UI thread, the dialog is
 * dismissed and either a network error toast is shown or the listener receives the bean.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ProvinceListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * @ClassName: DiagnosisDictionaryTask.java
 * @Description: 入组诊断查询
 */
public class DiagnosisDictionaryTask extends BaseTask {
	private Activity activity;

	public DiagnosisDictionaryTask(Activity activity) {
		this.activity = activity;
		// The list is left empty, so no form fields are sent for this request.
		params = new ArrayList<NameValuePair>();
	}

	@Override
	protected void onPreExecute() {
		// 加载进度条
		if (isShowProgress()) {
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
		 response = HttpUtil.postForm("http://s.clinic.example/client/diagnosis/getDictionaryByTagCode.do", this.params);
		//解析结果
		 if (HttpUtil.isErrorResult(response)) {
		 return "ERROR";
		 } else {
		 result = parser.parse(response);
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
		// On error the listener is not called at all, so the caller learns nothing beyond the
		// toast.
		if("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.handleBean(this.result);
			}
		}

	}

	@Override
	protected void createParser() {
		parser = new ProvinceListParser();
	}
}
