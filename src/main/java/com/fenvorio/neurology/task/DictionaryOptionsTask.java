/*
 * Loads the options for one drop-down list, taking both the endpoint and the parser from a type
 * code given to the constructor. For "sf" and "bq" it asks the dictionary endpoint with a fixed
 * code. For "yy" it sends province and hospital name to the hospital endpoint, and for "zc" it
 * calls the profession ranks endpoint with no fields. createParser runs later, on the UI thread,
 * and picks the hospital parser only for "yy". The rest follows the shared flow: an optional
 * dialog, a background post and parse, then dismissal and either an error toast or a listener
 * call.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ContentSelectListParser;
import com.fenvorio.neurology.parser.HospitalListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: DictionaryOptionsTask.java
 * @Description:下拉框内容检索
 */
public class DictionaryOptionsTask extends BaseTask {
	/**
	 * activity
	 */
	private Activity activity;

	private String type;

	private String province;

	private String hospitalName;
	// 请求路径
	private String path;

	/**
	 * hospitalName comes before province in the arguments, the reverse of the field order, so
	 * callers must pass them in this order.
	 */
	public DictionaryOptionsTask(Activity activity, String type,
			String hospitalName, String province) {
		this.activity = activity;
		this.type = type;
		this.province = province;
		this.hospitalName = hospitalName;
		params = new ArrayList<NameValuePair>();
		if ("sf".equals(this.type)) {
			path = "/client/dictionary/show.do";
			NameValuePair code = new BasicNameValuePair("code", "allcity");
			params.add(code);
		} else if ("yy".equals(this.type)) {
			path = "/client/hospital/getHospitalByProvince.do";
			NameValuePair provinceParam = new BasicNameValuePair("province",
					this.province);
			params.add(provinceParam);
			NameValuePair hospitalNameParam = new BasicNameValuePair("hospitalName",
					this.hospitalName);
			params.add(hospitalNameParam);
		} else if ("bq".equals(this.type)) {
			path = "/client/dictionary/show.do";
			NameValuePair code = new BasicNameValuePair("code", "patientArea");
			params.add(code);
		} else if ("zc".equals(this.type)) {
			// A type other than these four adds no params and leaves path unset.
			path = "/client/diagnosis/professionRanksList.do";
		}

	}

	@Override
	protected void onPreExecute() {
		// 加载进度条
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String doRequest(Void... params) {
		// http发起请求
		response = HttpUtil.postForm("http://s.clinic.example" + path, this.params);
		// 解析结果
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				return "ERROR";
			}
			return "SUCCESS";
		}

	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 处理返回值
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.handleBean(this.result);
			}
		}

	}

	@Override
	protected void createParser() {
		// Only "yy" replies are parsed as hospitals, and every other type uses the content select
		// parser. This runs in onPreExecute, after the constructor has set type.
		if ("yy".equals(type)) {
			parser = new HospitalListParser();
		} else {
			parser = new ContentSelectListParser();
		}
	}

}
