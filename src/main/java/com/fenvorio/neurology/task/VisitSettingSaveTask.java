/*
 * Saves a new visit setting or updates an existing one for the current doctor, choosing the
 * endpoint from saveOrUpdateAction. The constructor builds the form from the day, time, place,
 * address and flag arguments, plus the doctor's id read from the application instance at
 * construction. saveOrUpdateVisitSetting posts to the save or update endpoint, parses the reply
 * with MapIdResultParser and returns "ERROR" or "SUCCESS". handleVisitSettingSaveResult closes any
 * progress dialog, then shows the network error toast or passes the parsed result to the listener.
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

public class VisitSettingSaveTask extends BaseTask {
	
	private Activity activity;
	private String visitFlag;
	private String visitDay;
	private String visitTime;
	private String visitPlace;
	private String visitAddress;
	/**
	 * This value only chooses the endpoint; it is never added to the form.
	 */
	private String saveOrUpdateAction;

	/**
	 * visitFlag comes after visitAddress in the argument list and is added to the form last. All
	 * arguments are Strings, so a swapped one compiles and goes out under the wrong key.
	 */
	public VisitSettingSaveTask(Activity activity, String visitDay,
			String visitTime, String visitPlace, String visitAddress,
			String visitFlag, String saveOrUpdateAction) {
		this.activity = activity;
		this.visitDay = visitDay;
		this.visitTime = visitTime;
		this.visitPlace = visitPlace;
		this.visitAddress = visitAddress;
		this.saveOrUpdateAction = saveOrUpdateAction;
		this.visitFlag = visitFlag;
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair visitIdPair = new BasicNameValuePair("visitId",
				EconApplication.getInstance().getDoctor().getId());
		// The doctor's getId() value is sent under the key visitId and is read when the task is
		// built.
		this.params.add(visitIdPair);
		NameValuePair visitDayPair = new BasicNameValuePair("visitDay",
				this.visitDay);// 日期
		this.params.add(visitDayPair);
		NameValuePair visitTimePair = new BasicNameValuePair("visitTime",
				this.visitTime); // 时间段
		this.params.add(visitTimePair);
		NameValuePair visitPlacePair = new BasicNameValuePair("visitPlace",
				this.visitPlace); // 地点
		this.params.add(visitPlacePair);
		NameValuePair visitAddressPair = new BasicNameValuePair("visitAddress",
				this.visitAddress); // 出诊详细地址
		this.params.add(visitAddressPair);
		NameValuePair visitFlagPair = new BasicNameValuePair("visitFlag",
				this.visitFlag);
		this.params.add(visitFlagPair);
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
		return saveOrUpdateVisitSetting(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVisitSettingSaveResult(result);
	}

	protected String saveOrUpdateVisitSetting(Void... params) {
		// Matching is exact and case-sensitive. "save" and "update" each pick an endpoint. Any
		// other value, null included, posts nothing, so the check below runs on whatever
		// this.response already holds.
		if ("save".equals(this.saveOrUpdateAction)) {
			this.response = HttpUtil.postForm("http://service.example/client/visitsetting/save.do",
					this.params);
		} else if ("update".equals(this.saveOrUpdateAction)) {
			this.response = HttpUtil.postForm("http://service.example/client/visitsetting/update.do",
					this.params);
		}

		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		}
		// The parsed result is stored for the handler; the returned string only picks the branch
		// in onPostExecute.
		this.result = this.parser.parse(this.response);
		if (this.result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	protected void handleVisitSettingSaveResult(String result) {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(
					this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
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
