/*
 * Background request that saves a template from the edit screen. It posts activity.requestParams
 * to save.do when there is no mouldId, otherwise to update.do, and passes a non-empty reply to
 * activity.handleResponse on the UI thread.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.HttpUtil;

class MouldSaveTask extends BaseActivity.NetworkTask {
	

	final SetMouldAddActivity activity;

	MouldSaveTask(SetMouldAddActivity ac,BaseActivity paramBaseActivity2) {
		paramBaseActivity2.super();
		this.activity=ac;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return saveMould(paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		handleSaveResult((String) paramObject);
	}

	protected String saveMould(Object[] paramArrayOfString) {
		// TextUtils.isEmpty treats both null and "" as a new template, so either goes to save.do.
		if (TextUtils.isEmpty(activity.mouldId))
			activity.response = HttpUtil
					.postForm(
							"http://api.service.example/client/answerTemplate/save.do",
							activity.requestParams);
		else
			activity.response = HttpUtil
					.postForm(
							"http://api.service.example/client/answerTemplate/update.do",
							activity.requestParams);
		if (HttpUtil.isErrorResult(activity.response))
			return "ERROR";

		return "SUCCESS";
	}

	protected void handleSaveResult(String paramString) {
		// This task does not show the dialog itself. It only dismisses activity.progressDialog
		// when one is showing.
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}
		if ("ERROR".equals(paramString))
			this.activity.showToast(activity,
					this.activity.getString(R.string.netErrorMsgStr), 1);
		else {
			// An empty reply without an error status still produces the network-error toast, so
			// handleResponse is never given empty text.
			if (!TextUtils.isEmpty(this.activity.response)) {
				this.activity.handleResponse(this.activity.response);
			} else {
				DialogUtils.showToast(activity.getApplicationContext(),
						this.activity.getString(R.string.netErrorMsgStr));
			}
		}
	}
}
