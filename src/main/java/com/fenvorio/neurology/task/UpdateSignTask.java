/*
 * Updates the current doctor's signature text on the server and reports the parsed id reply. The
 * constructor sends the doctor id under the key id and the new text as sign. The background step
 * posts and parses. The completion step dismisses any progress dialog, then toasts on ERROR or
 * notifies the listener.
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

public class UpdateSignTask extends BaseTask {
	private Activity activity;
	/** 医生签名 */
	private String sign;

	public UpdateSignTask(Activity activity, String sign) {
		this.activity = activity;
		this.sign = sign;

		params = new ArrayList<NameValuePair>();
		// The doctor id is read at construction, so the application's doctor must already be set.
		BasicNameValuePair pair = new BasicNameValuePair("id",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);

		pair = new BasicNameValuePair("sign", this.sign);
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
		return updateSign(params);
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
	 * 更新签名
	 * 
	 * @param params
	 * @return
	 */
	protected String updateSign(Void... params) {
		this.response = HttpUtil.postForm(
				"http://s.medapp.example/client/doctorInfo/updateSign.do",
				this.params);

		// An error response and a null parse both return ERROR, so the listener is reached only
		// with a non-null result.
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
			// The dialog exists only when isShowProgress() was true, hence the null check before
			// dismissing it.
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
