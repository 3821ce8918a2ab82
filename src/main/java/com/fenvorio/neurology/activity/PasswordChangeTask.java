/*
 * Background request that changes the password. It posts activity.requestParams over HTTPS to
 * alterPwd.do, and on the UI thread shows either a network-error toast or the message returned by
 * activity.handleResponse.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.HttpUtil;

class PasswordChangeTask extends BaseActivity.NetworkTask {
	final SetuserpasswordActivity activity;

	PasswordChangeTask(SetuserpasswordActivity ac,BaseActivity paramBaseActivity2) {
		paramBaseActivity2.super();
		this.activity=ac;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return alterPassword(paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		handlePasswordResult((String) paramObject);
	}

	/**
	 * The parameters must already be in activity.requestParams before execute; here they are only
	 * read.
	 */
	protected String alterPassword(Object[] paramArrayOfString) {
		this.activity.response = HttpUtil
				.postForm(
						"https://api.service.example/client/user/alterPwd.do",
						this.activity.requestParams);
		if (HttpUtil.isErrorResult(this.activity.response))
			return "ERROR";

		return "SUCCESS";
	}

	protected void handlePasswordResult(String paramString) {
		if ("ERROR".equals(paramString)) {
			this.activity.showToast(this.activity,
					this.activity.getString(R.string.netErrorMsgStr), 1);
		} else {
			if (!TextUtils.isEmpty(this.activity.response)) {
				// handleResponse turns the reply into the text to show, whether the change
				// succeeded or not.
				String str = this.activity
						.handleResponse(this.activity.response);
				DialogUtils.showToast(
						this.activity.getApplicationContext(), str);
			} else {
				DialogUtils.showToast(
						this.activity.getApplicationContext(),
						this.activity.getString(R.string.netErrorMsgStr));
			}
		}
		// The superclass post-execute step is called last, after the outcome is shown, for both
		// error and success.
		super.onPostExecute(paramString);
	}
}
