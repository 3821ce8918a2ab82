/*
 * Fetches the current doctor's answer templates and hands them to a listener as a list of Mould.
 * The constructor builds a single doctorId form field. submit posts it and, for list type 1, reads
 * the JSON "rows" array into mouldList itself instead of going through a parser, which is why
 * createParser is empty. showResult then closes any progress dialog and either toasts a network
 * error or calls the listener with the mouldList that submit filled.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 回复模板管理
 **/
public class AnswerTemplateTask extends BaseTask {

	private Activity activity;
	
	/**
	 * Only the value 1 has any effect: it selects the list request in submit and the list callback
	 * in showResult. With any other value nothing is posted and the listener is never called.
	 */
	private int listType;//1:列表
	/**
	 * Filled only by submit after a successful list parse, and otherwise left null. showResult
	 * passes it to the listener as it stands.
	 */
	private List<Mould> mouldList;

	public AnswerTemplateTask(Activity activity, int listType) {

		this.activity = activity;

		this.listType = listType;

		this.params = new ArrayList<NameValuePair>();

		this.params.add(new BasicNameValuePair("doctorId", 
				EconApplication.getInstance().getDoctor().getId()));
	}

	@Override
	protected String doInBackground(Void... args) {
		return this.submit(args);
	}

	@Override
	protected void onPostExecute(String result) {
		this.showResult(result);
	}

	@Override
	protected void onPreExecute() {

		if (this.isShowProgress()) {

			this.progressDialog = DialogFactory
					.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		
		super.onPreExecute();
	}

	protected String submit(Void... unused) {
		
		if(this.listType == 1){
			
			this.response = HttpUtil.postForm("http://s.clinic-api.example/client/answerTemplate/list.do", this.params);
		}
		
		this.setResponse(this.response);
		
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		} else {
			if(this.listType == 1){
				
				try {
					JSONObject jObj = new JSONObject(this.response);
					// getString throws JSONException when "rows" is absent, which lands in the
					// catch below.
					String resultStr = jObj.getString("rows");
					this.mouldList = JSON.parseArray(resultStr, Mould.class);
				} catch (JSONException e) {
					e.printStackTrace();
					// A null status is not "ERROR", so showResult shows no toast and, for type 1,
					// still calls the listener, with mouldList null.
					return null;
				}
			}

			return "SUCCESS";
		}
	}

	protected void showResult(String result) {

		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			this.showToast(this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else if (listener != null) {
			if(this.listType == 1){
				
				listener.onResult(this.mouldList);
			}
			
		}
	}

	@Override
	protected void createParser() {

	}

}
