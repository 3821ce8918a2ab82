/*
 * Loads the plans that belong to one project, keyed by projectId. The constructor builds that
 * single form field. loadProjectPlan posts it, parses the reply with PlanMainListParser and
 * returns "ERROR" on an error response or a null parse, else "SUCCESS". handleProjectPlanResult
 * closes any progress dialog, then shows the network error toast or gives the parsed list to the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PlanMainListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProjectPlanLoadTask extends BaseTask{

	private  Activity activity;
	
	private String projectId;
	
	public ProjectPlanLoadTask(Activity activity,String projectId){
		this.activity=activity;
		this.projectId=projectId;
		this.params=new ArrayList<NameValuePair>();
		NameValuePair projectIdPair=new BasicNameValuePair("projectId",this.projectId); 
		params.add(projectIdPair);
	}
	
	@Override
	protected void onPreExecute() {
		if(isShowProgress()){
			this.progressDialog=DialogFactory.createProgressDialog(activity);
			this.progressDialog.show();
		}
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(Void... obj) {
		// The cast to Void[] changes nothing; the request uses only this.params.
		return loadProjectPlan((Void[])obj);
	}
	
	@Override
	protected void onPostExecute(String object) {
		handleProjectPlanResult((String)object);
	}
	
	/**
	 * 发起获取方案列表http请求
	 */
	protected String loadProjectPlan(Void... voids){
		this.response=HttpUtil.postForm("http://service.example/client/vdoctorPatient/getProjectPlanMainByProjectId.do", this.params);
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}
		this.result=this.parser.parse(this.response);
		if(this.result==null){
			return "ERROR";
		}
		return "SUCCESS";
	}
	
	/**
	 * 根据获取方案列表http请求的结果，给出相应提示，若成功，则提供方案列表结果
	 */
	protected void handleProjectPlanResult(String str){
		// This is guarded because the dialog is created only when isShowProgress() was true.
		if(this.progressDialog!=null&&this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
		if("ERROR".equals(str)){
			showToast(this.activity, this.activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}else{
			if(this.listener!=null){
				listener.onResult(this.result);
			}
		}
	}
	
	@Override
	protected void createParser() {
		this.parser=new PlanMainListParser();
	}

}
