/*
 * Queries one page of patients for a project. It combines filters from a project tab and a patient
 * tab with the current doctor's user id. The constructor copies each filter into a field and in
 * the same pass builds the form list, so changing a field later does not change what is sent. A
 * page index is turned into an item offset with a fixed page size of 10. The request runs in the
 * background, and the parsed patient list goes to the listener only on success; on failure a
 * network error toast is shown instead.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: PatientListTask.java
 * @Description:项目列表检索（页签）
 */
public class PatientListTask extends BaseTask {

	/*------------------- 共通------------------------ */
	// activity
	private Activity activity;
	// 页码编号
	private int start;
	
	/*------------------- 【项目】页签 ------------------------ */
	// 组号
	private String groupNumber;
	// 病例号
	private String patientNumber;
	// 项目计划主键
	private String projectPlanMainId;

	/*------------------- 【患者】页签 ------------------------ */
	// 患者姓名
	private String patientName;

	// 性別
	private String sex;

	// 年齢
	private String minAge;
	
	private String maxAge;
	// 随机法

	private String caseRandom;

	// 姓名缩写
	private String nameAbc;

	// 在国家
	private String address;

	// 所处医院
	private String communityHospital;

	// 医生姓名
	private String doctorName;

	// 疾病类型

	private String typeName;

	// 【起始】入组日期
	private String startDate;

	// 【结束】入組日期
	private String endDate;
	
	//projectId
	private String projectId;
	
	//orderParam
	private String orderParam;

	public PatientListTask(Activity activity, int pageIndex, String groupNumber,
			String patientNumber, String projectPlanMainId, String patientName,
			String sex, String minAge, String maxAge, String caseRandom,
			String nameAbc, String address, String communityHospital,
			String doctorName, String typeName, String startDate,
			String endDate, String projectId, String orderParams) {
		this.activity = activity;
		// Converts the page index into an item offset: index 0 gives start 0 and index 2 gives
		// start 20, matching the pageSize of "10" added below. The multiplier and that page size
		// must stay in step.
		this.start = pageIndex * 10;
		// 【项目】页签 條件
		this.groupNumber = groupNumber;
		this.patientNumber = patientNumber;
		this.projectPlanMainId = projectPlanMainId;

		// 【患者】页签 條件
		this.patientName = patientName;
		this.sex = sex;
		this.minAge = minAge;
		this.maxAge = maxAge;
		this.caseRandom = caseRandom;
		this.nameAbc = nameAbc;
		this.address = address;
		this.communityHospital = communityHospital;
		this.doctorName = doctorName;
		this.typeName = typeName;
		this.startDate = startDate;
		this.endDate = endDate;
		
		this.projectId = projectId;
		// The constructor argument is named orderParams, but it is sent under the key orderParam.
		this.orderParam = orderParams;
		
		// 构造检索参数
		params = new ArrayList<NameValuePair>();
		
		// userId
		NameValuePair userIdParam = new BasicNameValuePair(
				"userId", EconApplication.getInstance().getDoctor().getUserId());
		// The user id is read from the application-wide doctor when the task is constructed, not
		// when it executes. getUserId is called directly on the returned doctor.
		params.add(userIdParam);
		
		//start
		NameValuePair startParam = new BasicNameValuePair("start",
				this.start + "");
		// The offset is turned into text by appending an empty string.
		params.add(startParam);
		
		//pageSize
		NameValuePair pageSizeParam = new BasicNameValuePair("pageSize", "10");
		params.add(pageSizeParam);
		
		//projectId
		NameValuePair projectIdParam = new BasicNameValuePair("projectId", this.projectId);
		params.add(projectIdParam);
		
		// No filter is skipped, so null and empty values go into the list handed to postForm as
		// they are.
		NameValuePair groupNumberParam = new BasicNameValuePair("groupNumber",
				this.groupNumber);
		params.add(groupNumberParam);
		
		NameValuePair patientNumberParam = new BasicNameValuePair("patientNumber",
				this.patientNumber);
		params.add(patientNumberParam);
		
		NameValuePair projectPlanMainIdParam = new BasicNameValuePair("projectPlanMainId",
				this.projectPlanMainId);
		params.add(projectPlanMainIdParam);
		
		// Uses the constructor argument patientName rather than the field, but both hold the same
		// value here.
		NameValuePair patientNameParam = new BasicNameValuePair("patientName",
				patientName);
		params.add(patientNameParam);
		
		NameValuePair sexParam = new BasicNameValuePair("sex",
				this.sex);
		params.add(sexParam);
		
		NameValuePair minAgeParam = new BasicNameValuePair("minAge",
				this.minAge);
		params.add(minAgeParam);
		
		NameValuePair maxAgeParam = new BasicNameValuePair("maxAge",
				this.maxAge);
		params.add(maxAgeParam);
		
		NameValuePair caseRandomParam = new BasicNameValuePair("caseRandom",
				this.caseRandom);
		params.add(caseRandomParam);
		
		NameValuePair nameAbcParam = new BasicNameValuePair("nameAbc",
				this.nameAbc);
		params.add(nameAbcParam);
		
		NameValuePair addressParam = new BasicNameValuePair("address",
				this.address);
		params.add(addressParam);
		
		NameValuePair communityHospitalParam = new BasicNameValuePair("communityHospital",
				this.communityHospital);
		params.add(communityHospitalParam);
		
		NameValuePair doctorNameParam = new BasicNameValuePair("doctorName",
				this.doctorName);
		params.add(doctorNameParam);
		
		NameValuePair typeNameParam = new BasicNameValuePair("typeName",
				this.typeName);
		params.add(typeNameParam);
		
		NameValuePair startDateParam = new BasicNameValuePair("startDate",
				this.startDate);
		params.add(startDateParam);
		
		NameValuePair endDateParam = new BasicNameValuePair("endDate",
				this.endDate);
		params.add(endDateParam);
		
		// orderParam is added last. The order of the add calls sets the order of entries in the
		// form list.
		NameValuePair orderParamParam = new BasicNameValuePair("orderParam",
				this.orderParam);
		params.add(orderParamParam);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			// 启动进度条
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		// Comes after the dialog so the base creates the patient list parser before the background
		// request.
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String doRequest(Void... params) {
		//http发起请求
		response = HttpUtil.postForm("http://s.clinic.example/client/vdoctorPatient/listExistByProject.do", this.params);

		//解析结果
		// 检验服务器返回结果是否有错，若有则直接返回
		if (HttpUtil.isErrorResult(response)) {
			// A server-flagged error skips parsing, so result stays null and handleResult shows
			// only the toast.
			return "ERROR";
		} else {
			// 解析 返回结果
			result = parser.parse(response);
			if (result == null) {
				return "ERROR";
			}
			return "SUCCESS";
		}

	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 处理返回值
		if("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// The listener is reached only on success, so handleBean here never receives the null
			// of a failed parse.
			if (listener != null) {
				listener.handleBean(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		parser = new PatientListParser();
	}
}
