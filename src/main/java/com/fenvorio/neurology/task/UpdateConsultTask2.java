/*
 * Sends the doctor's follow-up consultation settings to the server and passes the parsed id reply
 * to the listener. The settings are the availability flag, price, count and time window. All six
 * form values are fixed in the constructor, with the doctor id read from the application's doctor.
 * The background step posts them once. On completion any progress dialog is dismissed and either a
 * network-error toast is shown or the listener is called.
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

public class UpdateConsultTask2 extends BaseTask {
	private Activity activity;

	/** 可否接受复诊标志 */
	private String consultFlag;
	/** 复诊价格 */
	private String consultPrice;
	/**
	 * consultTotal, consultBeginTime and consultEndTime are sent as given, with no parsing or
	 * range check here.
	 */
	private String consultTotal;
	private String consultBeginTime;
	private String consultEndTime;

	public UpdateConsultTask2(Activity activity, String consultFlag,
			String consultPrice, String consultTotal, String consultBeginTime,
			String consultEndTime) {
		this.activity = activity;

		this.consultFlag = consultFlag;
		this.consultPrice = consultPrice;
		this.consultTotal = consultTotal;
		this.consultBeginTime = consultBeginTime;
		this.consultEndTime = consultEndTime;

		// The pairs are sent in this order: consultFlag, consultPrice, id (the doctor),
		// consultTotal, consultBeginTime, consultEndTime.
		params = new ArrayList<NameValuePair>();

		// 可复诊标志
		BasicNameValuePair pair = new BasicNameValuePair("consultFlag",
				this.consultFlag);
		params.add(pair);

		// 复诊价格
		pair = new BasicNameValuePair("consultPrice", this.consultPrice);
		params.add(pair);

		// 医生ID
		pair = new BasicNameValuePair("id", EconApplication.getInstance()
				.getDoctor().getId());
		params.add(pair);

		// 复诊数
		pair = new BasicNameValuePair("consultTotal", this.consultTotal);
		params.add(pair);

		// 开始时间
		pair = new BasicNameValuePair("consultBeginTime",
				this.consultBeginTime);
		params.add(pair);

		// 结束时间
		pair = new BasicNameValuePair("consultEndTime", this.consultEndTime);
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
		return updateConsult(params);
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
	 * 修改复诊价格
	 * 
	 * @param params
	 * @return
	 */
	protected String updateConsult(Void... params) {
		this.response = HttpUtil.postForm(
				"http://s.medapp.example/client/doctorInfo/updateConsult.do",
				this.params);

		// ERROR covers both an error response and a null parse; only SUCCESS reaches the listener.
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
		// check.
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
