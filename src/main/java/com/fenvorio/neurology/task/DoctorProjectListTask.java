/*
 * Loads the research projects of the logged-in doctor and hands the parsed list to the listener.
 * The steps run in this order: onPreExecute may show a progress dialog, fetch posts the doctor id
 * and parses the reply into the inherited result field, and handleResult closes the dialog and
 * then either toasts a network error or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ResearchProjectListParser2;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorProjectListTask extends BaseTask{

	private Activity activity;
	
	public DoctorProjectListTask(Activity activity){
		this.activity = activity;
		
		params = new ArrayList<NameValuePair>();
		// The doctor id is read once, when the task is built, so a later change of doctor does not
		// affect this request.
		NameValuePair param0 = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(param0);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		if(isShowProgress()){
			// The dialog is only created when progress is enabled, and handleResult is where it is
			// closed.
			progressDialog=DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	
	protected String fetch(Void... params) {
		
			response = HttpUtil.postForm("http://s.service.example/client/project/getListProjectByDoctorId.do", this.params);
		
		//处理异常
		if(HttpUtil.isErrorResult(response)){
			return "ERROR";
		}else{
			result = parser.parse(response);
			// A reply that parses to null is reported as an error, the same as a failed request.
			if(result == null){
				return "ERROR";
			}
				
		}
		return "SUCCESS";
	}
	@Override
	protected void createParser() {
		parser = new ResearchProjectListParser2();
	}

	protected void handleResult(String result) {
		// The null check is needed because the dialog exists only when progress was shown.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		if("ERROR".equals(result)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}else{
			if(listener != null){
				listener.onResult(this.result);
			}
		}
	}

}
