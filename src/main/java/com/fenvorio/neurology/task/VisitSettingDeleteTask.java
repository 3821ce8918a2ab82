/*
 * Deletes visit settings by posting their ids to the delete endpoint and reports the outcome. The
 * ids arrive as one string and are sent unchanged under the key ids, with no splitting or checks
 * here. deleteVisitSetting returns "ERROR" when the response is an error or MapIdResultParser
 * yields null, else "SUCCESS". handleVisitSettingDeleteResult closes any progress dialog, then
 * toasts the network error or passes the parsed result to the listener.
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

public class VisitSettingDeleteTask extends BaseTask {
	
	private Activity activity;
	private String visitSettingIds;

	public VisitSettingDeleteTask(Activity activity, String visitSettingIds) {
		this.activity = activity;
		this.visitSettingIds = visitSettingIds;
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair idsPair = new BasicNameValuePair("ids",
				this.visitSettingIds);
		this.params.add(idsPair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			this.progressDialog = DialogFactory
					.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return deleteVisitSetting(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVisitSettingDeleteResult(result);
	}

	/**
	 * Any reply the parser turns into null counts as failure here, even when HttpUtil did not flag
	 * the response.
	 */
	protected String deleteVisitSetting(Void... params) {
		this.response = HttpUtil.postForm("http://service.example/client/visitsetting/delete.do",
				this.params);
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		}
		this.result = this.parser.parse(this.response);
		if (this.result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	protected void handleVisitSettingDeleteResult(String result) {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(
					this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// The listener is optional; without one, a successful delete shows nothing beyond the
			// closed dialog.
			if (this.listener != null) {
				this.listener.onResult(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		this.parser = new MapIdResultParser();
	}

}
