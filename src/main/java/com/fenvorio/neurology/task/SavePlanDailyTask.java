/*
 * Saves the selected plan items of a patient's project plan. The constructor builds five form
 * fields and takes the doctor's user id from the application instead of from the caller. submit
 * posts them and parses the reply with MapIdResultParser, treating a null parse as "ERROR".
 * showResult closes the progress dialog, toasts on "ERROR" and then passes result to any listener
 * whatever the outcome.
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

/**
 * 
 * @description   保存患者的项目计划
**/
public class SavePlanDailyTask extends BaseTask{

	private Activity activity;
	
	private String projectId; //项目id
	
	/**
	 * Sent as one string exactly as the caller built it; this class does no splitting or joining.
	 */
	private String planIds; //计划ids
	
	private String patientId;  //患者id
	
	/**
	 * Passed through under the same key. ProjectPlanTask's plan request sends the same three ids:
	 * projectId, patientId and projectPlanMainId.
	 */
	private String projectPlanMainId;
	
	public SavePlanDailyTask(Activity activity, String planIds, String projectId, String patientId, String projectPlanMainId) {
		
		this.activity = activity;
		
		this.planIds = planIds;
		this.projectId = projectId;
		this.patientId = patientId;
		this.projectPlanMainId = projectPlanMainId;
		
		// A new list is created for each task, so an instance sends only its own values. The
		// doctor is identified by getUserId here, not by the getId value other tasks send as
		// doctorId.
		params = new ArrayList<NameValuePair>();
		
		//医生id
		this.params.add(new BasicNameValuePair("userId", EconApplication.getInstance().getDoctor().getUserId()));
		
		this.params.add(new BasicNameValuePair("planIds", this.planIds));
		
		this.params.add(new BasicNameValuePair("projectId", this.projectId));
		
		this.params.add(new BasicNameValuePair("patientId", this.patientId));
		
		this.params.add(new BasicNameValuePair("projectPlanMainId", this.projectPlanMainId));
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
		this.response = HttpUtil.postForm("http://s.clinic-api.example/client/projectPlan/savePlanDaily.do", this.params);			
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}else{			
			// result must be non-null for "SUCCESS"; otherwise the save is reported as "ERROR",
			// the same as a failed request.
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
		
		// The listener is called after an error too, so it must cope with a null result.
		if(this.getListener() != null){
			this.getListener().onResult(this.result);
		}
	}

	@Override
	protected void createParser() {

		this.parser = new MapIdResultParser();
	}

}
