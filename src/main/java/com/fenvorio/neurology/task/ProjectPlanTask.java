/*
 * One task class covers two requests, chosen by the constructor used: a paged list of the doctor's
 * projects, or one patient's plan within a project. mode stays 0 under the first constructor and
 * is 2 under the second. submit picks the endpoint and createParser picks the parser from that
 * same value, which keeps each URL paired with its parser. In both cases a non-null parse means
 * "SUCCESS". showResult closes the progress dialog, toasts on "ERROR" and passes result to the
 * listener either way.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientPlanParser2;
import com.fenvorio.neurology.parser.ResearchProjectListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 
* @ClassName: ProjectPlanTask 
* @Description: 项目列表（分页）或患者的项目计划
*/
public class ProjectPlanTask extends BaseTask {
	
	private Activity activity;

	private final String startKey = "start";
	
	/**
	 * This is the page size for the list request; the plan request sends no paging fields.
	 */
	private final String pageSizeValue = "10";
	
	/**
	 * Sent straight through as start, so pageStart 20 gives start "20". It is not multiplied by
	 * the page size here.
	 */
	private int pageStart;
	
	/**
	 * Any value other than 2 means the project list, and only the second constructor sets it.
	 */
	private int mode;
	
	private String projectId;
	
	private String patientId;
	
	private String projectPlanMainId;
	
	/**
	 *  获取项目列表-分页
	 * @param pageStart
	 * @param activity
	 */
	public ProjectPlanTask(int pageStart, Activity activity){
		// mode keeps its default of 0 here, which selects the project list endpoint and
		// ResearchProjectListParser.
		this.activity = activity;		
		
		this.pageStart = pageStart;
		
		this.params = new ArrayList<NameValuePair>();
		this.params.add(new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId()));
		this.params.add(new BasicNameValuePair("pageSize", pageSizeValue));
		this.params.add(new BasicNameValuePair(startKey, String.valueOf(this.pageStart)));
	}

	
	/**
	 * 获取患者的项目计划
	 * @param activity
	 * @param projectId
	 * @param patientId
	 * @param projectPlanMainId
	 */
	public ProjectPlanTask(Activity activity,String projectId, String patientId, String projectPlanMainId){
		
		// Setting mode to 2 routes this task to the plan endpoint and PatientPlanParser2.
		this.mode = 2;
		
		this.activity = activity;
		this.projectId = projectId;
		this.patientId = patientId;
		this.projectPlanMainId = projectPlanMainId;
		
		this.params = new ArrayList<NameValuePair>();
		// These three ids make up the whole plan request; no doctor id is added.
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
		
		// This branch must stay in step with the one in createParser. Adding a mode means changing
		// both.
		if(this.mode == 2){
			
			this.response = HttpUtil.postForm("http://s.clinic-api.example/client/projectPlan/getProjectPlanDailyById.do", this.params);
		}else{
			this.response = HttpUtil.postForm("http://s.clinic-api.example/client/research/getProjectListByDoctorId.do", this.params);			
		}
		
		
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}else{	
			
			this.result = this.parser.parse(this.response); 
			if(this.result != null){
				return "SUCCESS";
			}else{
				return "ERROR";
			}			
		}	
		
	}
	
	protected void showResult(String result){
		
		if(this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
		
		if("ERROR".equals(result)){
			this.showToast(this.activity, this.activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		
		// The listener runs after an error toast as well, so it may receive a null result.
		if(this.getListener() != null){
			this.getListener().onResult(this.result);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		this.showResult((String)result);
	}

	@Override
	protected void createParser() {
		
		// This branch mirrors the one in submit, so the parser matches the reply shape of the
		// endpoint chosen there.
		if(this.mode == 2){
			
			this.parser = new PatientPlanParser2();
		}else{
			
			this.parser = new ResearchProjectListParser();
		}
	}

}
