/*
 * Fetches the current doctor's home page data for a date range and hands the parsed list to the
 * listener. The constructor sends the doctor's user id, read from the application instance when
 * the task is built, together with beginTime and endTime exactly as the caller formatted them.
 * loadDoctorHomePage posts these, parses the reply with ClinicServiceListParser and reports
 * "ERROR" or "SUCCESS". handleDoctorHomePageResult then closes any progress dialog and either
 * toasts the network error text or calls the listener with the parsed result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ClinicServiceListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 医生首页信息loading线程
 */
public class DoctorHomePageLoadTask extends BaseTask {

	private Activity activity;
	// 请求时的开始日期
	private String beginTime;
	// 请求时的结束日期
	private String endTime;

	public DoctorHomePageLoadTask(Activity activity, String beginTime,
			String endTime) {
		this.activity = activity;
		this.beginTime = beginTime;
		this.endTime = endTime;
		// 设置请求参数
		this.params = new ArrayList<NameValuePair>();
		// The variable is named doctorIdPair, but the key sent is userId and it holds getUserId().
		NameValuePair doctorIdPair = new BasicNameValuePair("userId",
				EconApplication.getInstance().getDoctor().getUserId());
		this.params.add(doctorIdPair);
		NameValuePair beginTimePair = new BasicNameValuePair("beginTime",
				this.beginTime);
		this.params.add(beginTimePair);
		NameValuePair endTimePair = new BasicNameValuePair("endTime",
				this.endTime);
		this.params.add(endTimePair);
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
	protected String doInBackground(Void... obj) {
		return loadDoctorHomePage(obj);
	}

	@Override
	protected void onPostExecute(String object) {
		handleDoctorHomePageResult(object);
	}

	/**
	 * 发起获取加载医生首页信息http请求
	 */
	protected String loadDoctorHomePage(Void... voids) {
		// Whatever makes the parser return null is treated like a failed request, so that case
		// also ends in the network error toast.
		this.response = HttpUtil.postForm("http://service.example/client/common/doctorHomePageBussiness.do",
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

	/**
	 * 根据获取医生首页信息http请求的结果，给出相应提示，若成功，则提供医生首页信息结果
	 */
	protected void handleDoctorHomePageResult(String str) {
		// The dialog is closed before branching, so it is not left open on either outcome.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if ("ERROR".equals(str)) {
			showToast(this.activity,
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
		this.parser = new ClinicServiceListParser();
	}

}
