/*
 * Saves a label name, either updating an existing label or creating a new one. Both ways post one
 * form with doctorId, userId, an optional id and labelName. The three-argument constructor targets
 * the update URL. The two-argument constructor delegates with a null id, so no id pair is sent,
 * and then switches url to the save endpoint. updateLabel posts to whichever url is set, and
 * handleResult reports through the toast or the listener.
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

public class LabelUpdateTask extends BaseTask {

	private Activity activity;

	private String labelId;

	private String labelName;

	/**
	 * This initializer runs inside the three-argument constructor. The two-argument constructor's
	 * later assignment therefore overrides it.
	 */
	private String url = "http://s.medapp.example/client/labelSet/update.do";

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	public LabelUpdateTask(Activity activity, String labelId, String labelName) {
		this.activity = activity;
		this.labelId = labelId;
		this.labelName = labelName;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(param1);

		// Both the doctor id and the doctor's user id are sent, so getDoctor() must be non-null.
		NameValuePair param2 = new BasicNameValuePair("userId", EconApplication.getInstance().getDoctor().getUserId());
		params.add(param2);
		
		// Only null drops the id pair. An empty string is still sent as id="" to whichever URL is
		// set.
		if (labelId != null) {
			NameValuePair param3 = new BasicNameValuePair("id", this.labelId);
			params.add(param3);
		}

		NameValuePair param4 = new BasicNameValuePair("labelName", this.labelName);
		params.add(param4);
	}

	/** 新建标签：同一表单，没有 id */
	public LabelUpdateTask(Activity activity, String labelName) {
		this(activity, null, labelName);
		// Must come after this(...), or the field initializer run there would restore the update
		// URL.
		url = "http://s.medapp.example" + URL_SAVE_LABEL_SET;
	}

	@Override
	protected String doInBackground(Void... params) {
		return updateLabel(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String updateLabel(Void... params) {
		response = HttpUtil.postForm(url, this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A null parse counts as failure, just like an error body.
			if (result == null) {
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
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}

	}

}
