/*
 * Loads one doctor's detail record by doctor id and delivers it to the listener. The only form
 * field, doctorId, is built in the constructor. loadDoctorDetail posts it to the detail endpoint
 * and parses the reply with CommentDoctorParser, returning "ERROR" when the response is an error
 * or the parse gives null. handleDoctorDetailResult closes the progress dialog if one is showing,
 * then either toasts the network error message or passes the parsed object on.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.CommentDoctorParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorDetailLoadTask extends BaseTask{

	private  Activity activity;
	private String doctorId;
	private static final String doctorIdKey="doctorId";
	
	public DoctorDetailLoadTask(Activity activity,String doctorId){
		this.activity=activity;
		this.doctorId=doctorId;
		this.params=new ArrayList<NameValuePair>();
		// The key is written literally here rather than through doctorIdKey; both spell doctorId.
		NameValuePair doctorIdPair=new BasicNameValuePair("doctorId",this.doctorId); 
		params.add(doctorIdPair);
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
		return loadDoctorDetail((Void[])obj);
	}
	
	@Override
	protected void onPostExecute(String object) {
		handleDoctorDetailResult((String)object);
	}
	
	/**
	 * 发起获取医生详情http请求
	 */
	protected String loadDoctorDetail(Void... voids){
		this.response=HttpUtil.postForm("http://service.example/client/research/getDoctorDetailByDoctorId.do", this.params);
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}
		// this.result is set before the status is returned, so handleDoctorDetailResult can pass
		// it to the listener afterwards.
		this.result=this.parser.parse(this.response);
		if(this.result==null){
			return "ERROR";
		}
		return "SUCCESS";
	}
	
	/**
	 * 根据获取医生详情http请求的结果，给出相应提示，若成功，则提供医生详情结果
	 */
	protected void handleDoctorDetailResult(String str){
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
		this.parser=new CommentDoctorParser();
	}

}
