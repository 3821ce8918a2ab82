/*
 * Searches doctors by name and other criteria, one page per task. The constructor stores each
 * criterion and turns pageIndex into a start offset of pageIndex × pageSize. submit posts the form
 * and parses the reply into result with DoctorListParser. showResult closes the progress dialog
 * and then either toasts a network error or, on success only, hands result to the listener. No
 * doctor id is sent, so this task never reads the application's current doctor.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DoctorListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @description   通过医生名字搜索
**/
public class DoctorSearchTask extends BaseTask{

	private Activity activity;
	
	private String doctorName;
	
	private String deptName;
	
	private String hospitalName;
	
	private String province;
	
	private String docEntityIds;
	
	private String professionalRanksName;
	
	private int   pageIndex;
	
	/**
	 * Field initializers run before the constructor body, so this 10 is already set when start is
	 * computed below.
	 */
	private int  pageSize =10;	//每页数量
	
	
	public DoctorSearchTask(Activity activity, String doctorName, String deptName, String hospitalName,
			String province, String docEntityIds, String professionalRanksName,int pageIndex) {
		
		this.activity = activity;
		
		this.doctorName = doctorName;
		
		this.deptName = deptName;
		
		this.hospitalName = hospitalName;
		
		this.province = province;
		
		this.docEntityIds = docEntityIds;
		
		this.professionalRanksName = professionalRanksName;
		
		this.pageIndex = pageIndex;
		
		params = new ArrayList<NameValuePair>();
		
		this.params.add(new BasicNameValuePair("doctorName", this.doctorName));
		
		this.params.add(new BasicNameValuePair("deptName", this.deptName));
		
		this.params.add(new BasicNameValuePair("hospitalName", this.hospitalName));
		
		this.params.add(new BasicNameValuePair("province", this.province));
		
		// The form key is docEntityids with a lowercase i, unlike the field name docEntityIds.
		this.params.add(new BasicNameValuePair("docEntityids", this.docEntityIds));
		
		this.params.add(new BasicNameValuePair("professionalRanksName", this.professionalRanksName));
		
		// Appending "" turns the int into its decimal string, here "10".
		this.params.add(new BasicNameValuePair("pageSize", this.pageSize+""));
		
		// This is the offset of the page's first row: pageIndex 0 gives "0", and pageIndex 3 gives
		// 3 × 10 = "30".
		this.params.add(new BasicNameValuePair("start", this.pageIndex*this.pageSize+""));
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
		this.response = HttpUtil.postForm("http://s.clinic-api.example/client/diagnosis/findDoctorListByName.do", this.params);			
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
	
	@Override
	protected void onPostExecute(String result) {
		
		this.showResult((String)result);
	}
	
	protected void showResult(String result){
		
		if(this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
		
		if("ERROR".equals(result)){
			this.showToast(this.activity, this.activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}else if(listener!=null){		//在listener里面处理业务
			this.listener.onResult(this.result);
		}
	}
	

	@Override
	protected void createParser() {
		this.parser = new DoctorListParser();
	}

}
