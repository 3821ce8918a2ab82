/*
 * Fetches one page of the current doctor's consultation list, fifteen rows at a time. The caller
 * supplies the start value and a patient name, and both are sent as given. submit posts them and
 * parses the reply with ServiceListParser, reporting "ERROR" for a failed request or a null parse.
 * showResult dismisses the progress dialog, toasts on "ERROR" and then gives result to any
 * listener whatever the status.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ServiceListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 
 * @ClassName:  ChatListTask   
 * @Description: 咨询列表
 */

public class ChatListTask extends BaseTask{
	
	private Activity activity;
	
	private final String doctorIdKey = "doctorId";
	
	private final String startKey = "start";
	
	/**
	 * Sent verbatim as the start field. Unlike DoctorSearchTask, this class does no page-to-offset
	 * arithmetic, so the caller decides what unit start is in.
	 */
	private String start;
	
	private String patientName;

	public ChatListTask(Activity activity,String start,String patientName){
		this.activity = activity;		

		this.start = start;
		this.patientName = patientName;
		this.params = new ArrayList<NameValuePair>();
		this.params.add(new BasicNameValuePair(this.doctorIdKey, EconApplication.getInstance().getDoctor().getId()));
		this.params.add(new BasicNameValuePair(this.startKey, this.start));
		// The page size is fixed here at 15 and is not a constructor argument.
		this.params.add(new BasicNameValuePair("size", "15"));
		// Added even when patientName is null or empty; BasicNameValuePair allows a null value,
		// though not a null name.
		this.params.add(new BasicNameValuePair("patientName", this.patientName));
	}

	@Override
	protected String doInBackground(Void... args) {
		return this.submit(args);
	}
	
	@Override
	protected void onPreExecute() {
		if(this.isShowProgress()){
			this.progressDialog = DialogFactory.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		
		super.onPreExecute();
	}

	protected String submit(Void... unused) {
		this.response = HttpUtil.postForm("http://s.clinic-api.example/client/im/doctor_chat_list.do", this.params);			
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}else{			
			// result must be non-null for "SUCCESS"; a null parse falls through to "ERROR".
			this.result = this.parser.parse(this.response); 
			if(this.result != null){
				return "SUCCESS";
			}else{
				return "ERROR";
			}			
		}
	}
	
	@Override
	protected void onPostExecute(String result){
		this.showResult((String)result);
	}
	
	protected void showResult(String result){
		
		if(this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
		
		if("ERROR".equals(result)){
			this.showToast(this.activity, this.activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}	
		
		// The listener is called on failure too, after the toast, so it may receive a null result.
		if(this.getListener() != null){
			this.getListener().onResult(this.result);
		}
	}

	@Override
	protected void createParser() {
		
		this.parser = new ServiceListParser();
	}
}
