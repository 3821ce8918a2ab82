/*
 * Background request for the template screen. Type 1 loads the whole list into the ListView. Type
 * 2 fetches one template and opens the edit screen with its content. The request runs off the UI
 * thread with activity.requestParams, which must be set before execute. It leaves the raw reply in
 * activity.response for the UI-thread steps to parse.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.HttpUtil;

class MouldLoadTask extends BaseActivity.NetworkTask {
	final SetMouldActivity activity;

	private final Mould mould;
	// 1 loads the template list, 2 loads one template for editing
	private final int requestType;

	MouldLoadTask(SetMouldActivity ac, BaseActivity paramBaseActivity2, int paramInt,
			Mould paramMould) {
		// A qualified superclass constructor call: NetworkTask is an inner class of BaseActivity,
		// so it must be bound to an enclosing instance.
		paramBaseActivity2.super();
		this.activity=ac;
		this.requestType = paramInt;
		this.mould = paramMould;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return fetchMould(paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		handleResult((String) paramObject);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is stored on the activity so handleResult can dismiss it afterwards.
		activity.progressDialog = DialogFactory
				.createProgressDialog(activity);
		activity.progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * Returns only a status string. The reply itself is passed through activity.response, which
	 * the UI thread reads in handleResult after the task ends.
	 */
	protected String fetchMould(Object[] paramArrayOfString) {
		if (requestType == 1)
			activity.response = HttpUtil.postForm(
					"http://api.service.example/client/answerTemplate/list.do",
 activity.requestParams);
		else if (requestType == 2) {
			activity.response = HttpUtil
					.postForm(
							"http://api.service.example/client/answerTemplate/get.do",
 activity.requestParams);
		}
		if (HttpUtil.isErrorResult(activity.response))
			return "ERROR";

		return "SUCCESS";
	}

	protected void handleResult(String paramString) {
		// The dialog is dismissed first, so it also closes on error and empty replies.
		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing()))
			activity.progressDialog.dismiss();
		if ("ERROR".equals(paramString)) {
			// Duration 1 is Toast.LENGTH_LONG.
			activity.showToast(activity,
					this.activity.getString(R.string.netErrorMsgStr), 1);
		} else {
			if (!TextUtils.isEmpty(activity.response)) {

				if (requestType == 1) {
					activity.parseMouldList();
					// An empty parsed list leaves the current adapter unchanged and only shows a
					// prompt to add a template.
					if (!activity.mouldList.isEmpty()) {
						activity.mouldAdapter =activity. new MouldAdapter();
						activity.mouldListView.setAdapter(activity.mouldAdapter);

					} else {
						DialogUtils.showToast(activity.getApplicationContext(),
								"等你来、添加快捷回复");
					}
				} else if (requestType == 2) {
					String str = activity.getContent();
					// A reply whose content parses to empty is treated as a network error, and the
					// editor is not opened.
					if (TextUtils.isEmpty(str)) {
						DialogUtils.showToast(
								this.activity.getApplicationContext(),
								R.string.netErrorMsgStr);
						return;
					}
					// The extras carry the current content and the template's id and doctor id, so
					// the editor can update the existing template instead of making a new one.
					Intent localIntent = new Intent(activity,
							SetMouldAddActivity.class);
					localIntent.putExtra("content", str);
					localIntent.putExtra("mouldid", mould.getId());
					localIntent.putExtra("doctorId", mould.getDoctorId());
					activity.startActivityForResult(localIntent, 0);

				}
			} else {
				DialogUtils.showToast(activity.getApplicationContext(),
						activity.getString(R.string.netErrorMsgStr));
			}
		}
	}
}
