/*
 * Loads one doctor's profile by id and hands the parsed DoctorBean to the listener. The reply is
 * kept in its own response3 field and is also given to setResponse. The parse result is cast to
 * DoctorBean and stored in the public doctor field. No progress dialog is created here. On
 * completion handleResult toasts on a network error or notifies the listener, then calls the
 * superclass onPostExecute.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.parser.DoctorParser2;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取医生个人信息的异步任务
 * */
public class DoctorInfoTask extends BaseTask {
	public DoctorBean doctor;

	/** 返回信息 */
	protected String response3;

	private String doctorId;
	private Activity activity;

	public DoctorInfoTask(Activity activity, String doctorId) {
		this.doctorId = doctorId;
		this.activity = activity;

		this.params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				this.doctorId);
		params.add(pair);
	}

	@Override
	protected void createParser() {
		parser = new DoctorParser2();
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadDoctorInfo(params);
	}

	/**
	 * 加载医生个人信息
	 * 
	 * @param params
	 * @return
	 */
	protected String loadDoctorInfo(Void... params) {
		this.response3 = HttpUtil.postForm(
				"http://s.medapp.example/client/doctorInfo/get.do",
				this.params);
		// The reply is handed to setResponse before the error check, so it is recorded even when
		// it is an error result.
		setResponse(response3);

		if (HttpUtil.isErrorResult(this.response3)) {
			return "ERROR";
		} else {
			// A null parse still returns SUCCESS, so the listener can receive a null doctor.
			this.doctor = (DoctorBean) this.parser.parse(this.response3);
			return "SUCCESS";
		}

	}

	/**
	 * 处理加载医生个人信息
	 * 
	 * @param resultStr
	 */
	protected void handleResult(String resultStr) {

		if ("ERROR".equals(resultStr)) {
			// 提示网络错误
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);

		} else {
			if (listener != null) {
				listener.onResult(this.doctor);
			}

		}
		// The superclass onPostExecute runs after the toast or the listener call, on both
		// outcomes.
		super.onPostExecute(resultStr);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

}
