/*
 * Uploads new avatar picture data for the current user and reports the parsed reply. The
 * constructor reads the user id from the application's doctor, so a doctor must already be set
 * when the task is created. The background step posts userId and data. The UI-thread step
 * dismisses any progress dialog, then either toasts a network error or passes the result to the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.LocalPicParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AlterPicTask extends BaseTask {
	private Activity activity;
	private String picData;

	public AlterPicTask(Activity activity, String picData) {
		this.activity = activity;
		this.picData = picData;

		params = new ArrayList<NameValuePair>();

		// 设置用户/医生ID
		BasicNameValuePair pair = new BasicNameValuePair("userId",
				EconApplication.getInstance().getDoctor().getUserId());
		params.add(pair);

		// 设置图片内容
		pair = new BasicNameValuePair("data", this.picData);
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
		return alterPic(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new LocalPicParser();
	}

	/**
	 * 修改头像
	 * 
	 * @param params
	 * @return
	 */
	protected String alterPic(Void... params) {
		this.response = HttpUtil.postForm(
				"http://s.medapp.example/client/user/alterPic.do",
				this.params);

		// An error response and a reply the parser turns into null both map to ERROR, so the
		// listener is reached only with a non-null result.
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

		// The dialog exists only if isShowProgress() was true in onPreExecute, hence the null
		// check before dismissing it.
		if (progressDialog != null && progressDialog.isShowing()) {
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
