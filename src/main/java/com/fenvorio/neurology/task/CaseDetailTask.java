/*
 * Loads one case's detail by id. The constructor puts the id into the form params. request posts
 * them to the detail endpoint and parses the reply with DifficultCasesDetailsParser into result.
 * showResult closes any progress dialog, shows a network error toast on failure and calls any
 * listener in both cases.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DifficultCasesDetailsParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CaseDetailTask extends BaseTask{
	private final String idKey = "id";
	private Activity activity;
	private String id;
	
	@Override
	protected String doInBackground(Void... params) {
		return request((Void[])params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	public CaseDetailTask(Activity activity,String id) {
		this.activity = activity;
		this.id = id;
		params = new ArrayList<NameValuePair>();
		NameValuePair valuePair = new BasicNameValuePair(idKey, this.id);
		params.add(valuePair);
	}
	
	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	/**
	 * Returns "SUCCESS" only when the reply is non-empty, is not an error result and parses to a
	 * non-null object; each other case gives "ERROR".
	 */
	protected String request(Void... params){
		response = HttpUtil.postForm("http://server.example/client/intractableCase/detail.do", this.params);
		if (TextUtils.isEmpty(response)) {
			return "ERROR";
		}
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}
	
	protected void showResult(String errorFlag){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if("ERROR".equals(errorFlag)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		// The listener must handle a null result, since this call is not skipped on error.
		if (listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new DifficultCasesDetailsParser();
	}

}
