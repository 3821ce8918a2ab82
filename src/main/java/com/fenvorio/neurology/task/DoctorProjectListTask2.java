/*
 * Requests the current doctor's projects together with their research entries, sending only
 * doctorId. submit posts the form, parses the reply with ResearchListParser and reports "SUCCESS"
 * only when the parser returns non-null. onPostExecute forwards that status to showResult.
 * showResult closes the progress dialog, toasts on "ERROR" and passes result to the listener in
 * either case.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ResearchListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 
* @ClassName: DoctorProjectListTask2 
* @Description: 获取医生的项目及研究列表
*/
public class DoctorProjectListTask2 extends BaseTask{
	
	private Activity activity;

	public DoctorProjectListTask2(Activity activity){
		
		this.activity = activity;
		
		this.params = new ArrayList<NameValuePair>();
		
		this.params.add(new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId()));
	}
	
	@Override
	protected String doInBackground(Void... args) {
		return this.submit(args);
	}
	
	@Override
	protected void onPreExecute() {
		
		// The dialog exists only when progress display is on. showResult checks it for null before
		// dismissing, so the off case is covered.
		if(this.isShowProgress()){
			
			this.progressDialog = DialogFactory.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		
		super.onPreExecute();
	}

	protected String submit(Void... unused) {
		
		this.response = HttpUtil.postForm("http://s.clinic-api.example/client/research/getProjectListAndResearchListByDoctorId.do", this.params);			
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
		
		// There is no else here, so the listener runs after an error toast as well and may see a
		// null result.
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
		
		this.parser = new ResearchListParser();
	}

}
