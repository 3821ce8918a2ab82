/*
 * Sends an edited disease-course record for one doctor–patient relation to the server's update
 * endpoint and reports the outcome. The constructor copies its arguments into fields and builds
 * the full form parameter list at once, so the request carries the values as they were at
 * construction. onPreExecute may show a progress dialog. The request step posts the form and
 * reduces the reply to the status string "ERROR" or "SUCCESS". onPostExecute closes the dialog,
 * then either shows a network error toast or passes the result parsed by MapIdResultParser to the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CourseDiseaseUpdateTask extends BaseTask {
	
	/**
	 * Form key for the relation id; the server receives the value under relationId.
	 */
	private final String relationIdName="relationId";
	
	private Activity activity;
	private String courseDiseaseType;// 疾病类型
	private String courseDiseaseTime;// 患病时间
	private String sickNum;// 病历编号
	private String bedNum;// 床位
	private String hospitalDay;
	private String hospitalStartDate;
	private String hospitalEndDate;
	private String outHospitalDiagnostic;// 出院诊断
	private String diagnosticLevel;
	
	private String courseId;
	private String relationId;

	/**
	 * The argument order differs from the field order. courseDiseaseTime comes before
	 * courseDiseaseType, and the two hospital dates come last, after diagnosticLevel. All of them
	 * are Strings, so swapped arguments still compile and are sent under the wrong keys.
	 */
	public CourseDiseaseUpdateTask(Activity activity,String relationId,String courseId, String courseDiseaseTime,
			String courseDiseaseType, String sickNum, String bedNum,
			String hospitalDay, String outHospitalDiagnostic,
			String diagnosticLevel,String hospitalStartDate,String hospitalEndDate) {
		this.courseDiseaseTime =courseDiseaseTime;
		this.courseDiseaseType = courseDiseaseType;
		this.sickNum = sickNum;
		this.bedNum = bedNum;
		this.hospitalDay = hospitalDay;
		this.outHospitalDiagnostic = outHospitalDiagnostic;
		this.diagnosticLevel = diagnosticLevel;
		this.hospitalStartDate=hospitalStartDate;
		this.hospitalEndDate=hospitalEndDate;
		
		this.activity = activity;
		this.courseId=courseId;
		this.relationId=relationId;
		
		this.params = new ArrayList<NameValuePair>();
		// 添加请求参数
		NameValuePair relationIdPair = new BasicNameValuePair(relationIdName,this.relationId);
		this.params.add(relationIdPair);
		// The course id is sent under the generic key id, not courseId.
		NameValuePair courseIdPair = new BasicNameValuePair("id",this.courseId);
		this.params.add(courseIdPair);
		// relationType is fixed to doctorPatient for every update made by this task.
		NameValuePair relationTypePair = new BasicNameValuePair("relationType","doctorPatient");
		this.params.add(relationTypePair);
		NameValuePair courseDiseaseTimePair = new BasicNameValuePair("courseDiseaseTime",this.courseDiseaseTime);
		this.params.add(courseDiseaseTimePair);
		NameValuePair courseDiseaseTypePair = new BasicNameValuePair("courseDiseaseType",this.courseDiseaseType);
		this.params.add(courseDiseaseTypePair);
		NameValuePair sickNumPair = new BasicNameValuePair("sickNum",this.sickNum);
		this.params.add(sickNumPair);
		NameValuePair bedNumPair = new BasicNameValuePair("bedNum",this.bedNum);
		this.params.add(bedNumPair);
		NameValuePair hospitalDayPair = new BasicNameValuePair("hospitalDay",this.hospitalDay);
		this.params.add(hospitalDayPair);
		NameValuePair outHospitalDiagnosticPair = new BasicNameValuePair("outHospitalDiagnostic",this.outHospitalDiagnostic);
		this.params.add(outHospitalDiagnosticPair);
		NameValuePair diagnosticLevelPair = new BasicNameValuePair("diagnosticLevel",this.diagnosticLevel);
		this.params.add(diagnosticLevelPair);
		// Both dates go out under keys ending in Str, as the text the caller passed; nothing here
		// formats or checks them.
		NameValuePair hospitalStartDatePair = new BasicNameValuePair("hospitalStartDateStr",this.hospitalStartDate);
		this.params.add(hospitalStartDatePair);
		NameValuePair hospitalEndDatePair = new BasicNameValuePair("hospitalEndDateStr",this.hospitalEndDate);
		this.params.add(hospitalEndDatePair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			this.progressDialog = DialogFactory
					.createProgressDialog(this.activity);
			this.progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return updateCourseDisease(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleCourseDiseaseUpdateResult(result);
	}

	/**
	 * Returns "ERROR" when HttpUtil flags the response as an error or when the parser yields null,
	 * and "SUCCESS" otherwise. The parsed object is kept in this.result for the listener; the
	 * returned string only steers onPostExecute.
	 */
	protected String updateCourseDisease(Void... params) {
		this.response = HttpUtil.postForm("http://service.example/client/courseDiseaseEntity/update.do",
				this.params);
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		}
		this.result = this.parser.parse(this.response);
		if (this.result == null) {
			return "ERROR";
		} else {
			return "SUCCESS";
		}
	}

	protected void handleCourseDiseaseUpdateResult(String result) {
		// The dialog exists only when isShowProgress() was true in onPreExecute, hence the null
		// check before dismissing.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// A failed request and a null parse both end here with the same netErrorMsgStr toast, and
		// the listener is not called.
		if ("ERROR".equals(result)) {
			showToast(
					this.activity,
					this.activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			// The listener is read through getListener(); with no listener set, a successful
			// update is not reported anywhere.
			if (getListener() != null) {
				getListener().onResult(this.result);
			}
		}
	}

	@Override
	protected void createParser() {
		this.parser = new MapIdResultParser();
	}

}
