/*
 * Updates one patient's record within a project, sending the current doctor's user id and 25
 * patient fields as one form post. The constructor copies every argument into a field and then
 * into the form list in a fixed order. submit posts the form and parses the reply with
 * MapIdResultParser, giving "SUCCESS" only for a non-null parse. showResult closes the progress
 * dialog, toasts on "ERROR" and passes result to any listener in every case.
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
 *@className UpdateProjectPatientTask.java
 *@description   更新项目中的患者信息
**/
public class UpdateProjectPatientTask extends BaseTask{

	private Activity activity;
	
	/**
	 * Sent under projectOwnType as given; this class neither checks nor uses the value itself.
	 */
	private String projectOwnType; //项目类型
	
	/**
	 * Sent alongside patientId, and both ids are passed through unchanged.
	 */
	private String projectPatientId;
	
	private String patientId;
	
	private String patientName; //真实姓名
	
	/**
	 * Sent under the form key nameAbc, not abcName.
	 */
	private String abcName; //化名
	
	private String caseRandom; //随机编号
	
	private String cellphone; //手机号
	
	private String sex; //性别
	
	/**
	 * age and birthday are sent as separate strings, and nothing here checks that they agree.
	 */
	private String age; //年龄
	
	private String birthday; //生日
	
	private String fixedCellPhone; //固定电话
	
	private String idCardNum; //身份证号
	
	/**
	 * height, weight and temperature are plain strings, so their units and number format are
	 * whatever the caller passes.
	 */
	private String height; //身高
	
	private String weight; //体重
	
	private String temperature; //体温
	
	private String address; //地址
	
	/**
	 * degreeId, nationId, occupationId and marriageId are sent exactly as supplied; no lookup or
	 * check happens here.
	 */
	private String degreeId; //文化水平
	
	private String nationId; //民族
	
	private String occupationId; //职业
	
	private String clinicNum; //门诊号
	
	private String sickNum; //病号
	
	private String bedNum; //床位号
	
	private String marriageId;//婚姻状况 
	
	/**
	 * province and city are the last two fields added to the form.
	 */
	private String province;//所在地区-省份
	
	private String city;//所在地区-市
	
	/**
	 * All 25 arguments after activity are Strings, so passing two of them in swapped order still
	 * compiles and sends the wrong data under each key. Keep every call matched to this parameter
	 * order.
	 */
	public UpdateProjectPatientTask(Activity activity, String projectOwnType,String projectPatientId, String patientId, 
			String patientName, String abcName, String caseRandom,String cellphone, 
			String sex, String age, String birthday, String fixedCellPhone, String idCardNum, 
			String height, String weight, String temperature, String address,
			String degreeId, String nationId, String occupationId,
			String clinicNum, String sickNum, String bedNum,String marriageId,
			String province,String city) {
		
		// activity is used for the progress dialog, the error message string and the toast itself.
		this.activity = activity;
		
		this.projectOwnType = projectOwnType;
		this.projectPatientId = projectPatientId;
		this.patientId = patientId;
		this.patientName = patientName;
		this.abcName = abcName;
		this.caseRandom = caseRandom;
		this.cellphone = cellphone;
		this.sex = sex;
		this.age = age;
		this.birthday = birthday;
		this.fixedCellPhone = fixedCellPhone;
		this.idCardNum = idCardNum;
		this.height = height;
		this.weight = weight;
		this.temperature = temperature;
		this.address = address;
		this.degreeId = degreeId;
		this.nationId = nationId;
		this.occupationId = occupationId;
		this.clinicNum = clinicNum;
		this.sickNum = sickNum;
		this.bedNum = bedNum;
		this.marriageId = marriageId;
		this.province = province;
		this.city = city;
		
		// A new list is created for each task. Each of the 26 pairs below is added whatever its
		// value, so null and empty fields are included too.
		params = new ArrayList<NameValuePair>();
		
		//医生id
		this.params.add(new BasicNameValuePair("userId", EconApplication.getInstance().getDoctor().getUserId()));
		
		//项目类型
		this.params.add(new BasicNameValuePair("projectOwnType", this.projectOwnType));
		
		//projectPatientId
		this.params.add(new BasicNameValuePair("projectPatientId", this.projectPatientId));
		
		//patientId
		this.params.add(new BasicNameValuePair("patientId", this.patientId));
		
		//真实姓名
		this.params.add(new BasicNameValuePair("patientName", this.patientName));
		
		//化名
		this.params.add(new BasicNameValuePair("nameAbc", this.abcName));
		
		//随机号
		this.params.add(new BasicNameValuePair("caseRandom", this.caseRandom));
		
		//手机号
		this.params.add(new BasicNameValuePair("cellphone", cellphone));
		
		//性别
		this.params.add(new BasicNameValuePair("sex", this.sex));
		
		//年龄
		this.params.add(new BasicNameValuePair("age", this.age));
		
		//生日
		this.params.add(new BasicNameValuePair("birthday", this.birthday));
		
		//固定电话
		this.params.add(new BasicNameValuePair("fixedCellPhone", this.fixedCellPhone));
		
		//身份证
		this.params.add(new BasicNameValuePair("idCardNum", this.idCardNum));
		
		//身高
		this.params.add(new BasicNameValuePair("height", this.height));
		
		//体重
		this.params.add(new BasicNameValuePair("weight", this.weight));
		
		//体温
		this.params.add(new BasicNameValuePair("temperature", this.temperature));
		
		//地址
		this.params.add(new BasicNameValuePair("address", this.address));
		
		//文化程度
		this.params.add(new BasicNameValuePair("degreeId", this.degreeId));
		
		//民族
		this.params.add(new BasicNameValuePair("nationId", this.nationId));
		
		//职业
		this.params.add(new BasicNameValuePair("occupationId", this.occupationId));
		
		//门诊号
		this.params.add(new BasicNameValuePair("clinicNum", this.clinicNum));
		
		//病号
		this.params.add(new BasicNameValuePair("sickNum", this.sickNum));
		
		//床位号
		this.params.add(new BasicNameValuePair("bedNum", this.bedNum));
		
		//婚姻状况
		this.params.add(new BasicNameValuePair("marriageId", this.marriageId));
		
		//所在地区-省份
		this.params.add(new BasicNameValuePair("province", this.province));
		
		//所在地区-市级
		this.params.add(new BasicNameValuePair("city", this.city));
		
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
		// A single post carries every field, so the update is all-or-nothing from this class's
		// point of view.
		this.response = HttpUtil.postForm("http://s.clinic-api.example/client/doctorPatient/updateProjectPatient.do", this.params);			
		if(HttpUtil.isErrorResult(this.response)){
			return "ERROR";
		}else{			
			// result must be non-null for "SUCCESS"; a null parse is reported as "ERROR", the same
			// as a failed request.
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
		
		// The listener runs after an error toast as well, so it may receive a null result.
		if(this.getListener() != null){
			this.getListener().onResult(this.result);
		}
	}

	@Override
	protected void createParser() {
		
		// This is the same parser SavePlanDailyTask uses, so both updates hand the listener the
		// same result shape.
		this.parser = new MapIdResultParser();
	}
}
