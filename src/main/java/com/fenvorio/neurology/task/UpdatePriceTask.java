/*
 * Updates a price and remark for a given id through a form POST and reports the parsed reply. The
 * constructor fixes the id, price and remark into params. request posts them and fails on a server
 * error or a null parse. showResult dismisses any progress dialog, then either shows a network
 * error toast on "ERROR" or passes a non-null result to the listener on success.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdatePriceTask extends BaseTask{
	private Activity activity;
	private String id;
	private String price;
	private String remark;
	@Override
	protected String doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	public UpdatePriceTask(Activity activity,String id,String price,String remark) {
		this.activity = activity;
		this.id = id;
		this.price = price;
		this.remark = remark;
		// price is sent as the caller's string unchanged; no number format is checked here.
		params = new ArrayList<NameValuePair>();
		NameValuePair valuePair = new BasicNameValuePair("id",this.id);
		params.add(valuePair);
		valuePair = new BasicNameValuePair("price", this.price);
		params.add(valuePair);
		valuePair = new BasicNameValuePair("remark", this.remark);
		params.add(valuePair);
	}
	
	@Override
	protected void onPreExecute() {
		if(isShowProgress()){
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	protected String request(Void... params){
		response = HttpUtil.postForm("http://server.example/client/diagnosis/updatePrice.do", this.params);
		if(HttpUtil.isErrorResult(response))
			return "ERROR";
		result = parser.parse(response);
		if(result == null)
			return "ERROR";
		return "SUCCESS";
	}
	protected void showResult(String errorFlag){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if("ERROR".equals(errorFlag)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}else{
			if (result == null) {
				return;
			}
			
			// Unlike the list and case tasks, the listener is never called after an error here.
			if (listener != null) {
				listener.onResult(result);
			}
		}
	}
	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

}
