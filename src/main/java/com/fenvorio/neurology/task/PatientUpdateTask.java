/*
 * Saves edits to a doctor's patient record. The constructor copies its many form values into
 * fields and into the form list. doInBackground posts them to the update endpoint and parses the
 * reply with MapIdResultParser. onPostExecute closes the progress dialog, then either toasts a
 * network error or passes the result to the listener. An error reply and a null parse both yield
 * ERROR, so the listener only gets a non-null result. Every argument after activity is a String,
 * so the compiler cannot catch arguments passed in the wrong order.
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

public class PatientUpdateTask extends BaseTask {

	/**
	 * Used to build the progress dialog and to read the error message string for the toast.
	 */
	private Activity activity;
	/**
	 * Sent as the id field, separate from patientId.
	 */
	private String recordId;
	private String patientId;
	private String patientName;
	private String sex;
	private String birthday;
	/**
	 * goodEntityIds and goodEntityName are sent as given; nothing here checks that they match each
	 * other.
	 */
	private String goodEntityIds;
	private String tagIds;
	private String goodEntityName;
	private String complication;
	private String sureTime;
	private String certificateCode;
	private String cellphone;
	private String fixedCellPhone;
	private String contactPerson;
	private String address;
	private String occupationId;
	private String otherInfo;

	/**
	 * The course duration is split into year, month and day parts, each sent as its own field.
	 */
	private String courseTimeYear;
	private String courseTimeMonth;
	private String courseTimeDay;
	/**
	 * height, weight and bmi are separate inputs; bmi is not computed from the other two here.
	 */
	private String height;
	private String weight;
	private String bmi;
	private String temperature;
	private String linkName;
	private String linkCellPhone;
	private String linkRelation;
	private String idCardNum;
	private String degreeId;
	private String nationId;
	private String communityHospital;
	private String communityDoctor;
	private String clinicNum;
	private String sickNum;
	private String bedNum;
	/**
	 * Hospital dates are sent as preformatted strings, with no parsing or validation in this
	 * class.
	 */
	private String hospitalStartDateStr;
	private String hospitalEndDateStr;
	private String outHospitalDiagnostic;
	/**
	 * email, wechat and qq are plain strings, with no format check here.
	 */
	private String email;
	private String wechat;
	private String qq;
	/**
	 * marriageId, degreeId, nationId and occupationId are IDs sent as given; no lookup happens
	 * here.
	 */
	private String marriageId;
	private String province;
	private String city;

	/**
	 * Parameter order differs from field order: tagIds comes after clinicNum in the argument list
	 * but is sent right after birthday. Callers must follow this exact order, because swapping two
	 * String arguments still compiles and sends the values under the wrong names.
	 */
	public PatientUpdateTask(Activity activity, String recordId,
			String patientId, String patientName, String sex, String birthday,
			String goodEntityIds, String goodEntityName,
			String complication, String sureTime, String certificateCode,
			String cellphone, String fixedCellPhone, String contactPerson,
			String address, String occupationId, String otherInfo,
			String courseTimeYear, String courseTimeMonth,
			String courseTimeDay, String height, String weight, String bmi,
			String temperature, String linkName, String linkCellPhone,
			String linkRelation, String idCardNum, String degreeId,
			String nationId, String communityHospital, String communityDoctor,
			String clinicNum, String tagIds, String sickNum, String bedNum,
			String hospitalStartDateStr, String hospitalEndDateStr,
			String outHospitalDiagnostic, String email, String wechat,
			String qq, String marriageId, String province, String city) {
		// The fields keep a copy of each argument, but the form list below is built from the
		// parameters directly. Changing a field after construction therefore does not change what
		// is sent.
		this.activity = activity;
		this.recordId = recordId;
		this.patientId = patientId;
		this.patientName = patientName;
		this.sex = sex;
		this.birthday = birthday;
		this.goodEntityIds = goodEntityIds;
		this.tagIds = tagIds;
		this.goodEntityName = goodEntityName;
		this.complication = complication;
		this.sureTime = sureTime;
		this.certificateCode = certificateCode;
		this.cellphone = cellphone;
		this.fixedCellPhone = fixedCellPhone;
		this.contactPerson = contactPerson;
		this.address = address;
		this.occupationId = occupationId;
		this.otherInfo = otherInfo;
		this.courseTimeYear = courseTimeYear;
		this.courseTimeMonth = courseTimeMonth;
		this.courseTimeDay = courseTimeDay;
		this.height = height;
		this.weight = weight;
		this.bmi = bmi;
		this.temperature = temperature;
		this.linkName = linkName;
		this.linkCellPhone = linkCellPhone;
		this.linkRelation = linkRelation;
		this.idCardNum = idCardNum;
		this.degreeId = degreeId;
		this.nationId = nationId;
		this.communityHospital = communityHospital;
		this.communityDoctor = communityDoctor;
		this.clinicNum = clinicNum;
		this.sickNum = sickNum;
		this.bedNum = bedNum;
		this.hospitalStartDateStr = hospitalStartDateStr;
		this.hospitalEndDateStr = hospitalEndDateStr;
		this.outHospitalDiagnostic = outHospitalDiagnostic;
		this.email = email;
		this.wechat = wechat;
		this.qq = qq;
		this.marriageId = marriageId;
		this.province = province;
		this.city = city;
		params = new ArrayList<NameValuePair>();
		// doctorId is read from the logged-in doctor during construction, so getDoctor() must be
		// non-null at that point or the constructor throws.
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("id", recordId);
		params.add(pair);
		pair = new BasicNameValuePair("patientId", patientId);
		params.add(pair);
		pair = new BasicNameValuePair("patientName", patientName);
		params.add(pair);
		pair = new BasicNameValuePair("sex", sex);
		params.add(pair);
		pair = new BasicNameValuePair("birthday", birthday);
		params.add(pair);
		pair = new BasicNameValuePair("tagIds", tagIds);
		params.add(pair);
		pair = new BasicNameValuePair("goodEntityIds", goodEntityIds);
		params.add(pair);
		pair = new BasicNameValuePair("goodEntityName", goodEntityName);
		params.add(pair);
		pair = new BasicNameValuePair("complication", complication);
		params.add(pair);
		pair = new BasicNameValuePair("sureTime", sureTime);
		params.add(pair);
		pair = new BasicNameValuePair("certificateCode", certificateCode);
		params.add(pair);
		pair = new BasicNameValuePair("cellphone", cellphone);
		params.add(pair);
		pair = new BasicNameValuePair("fixedCellPhone", fixedCellPhone);
		params.add(pair);
		pair = new BasicNameValuePair("contactPerson", contactPerson);
		params.add(pair);
		pair = new BasicNameValuePair("address", address);
		params.add(pair);
		// 职业字段固定传空，职业通过 occupationId 提交
		pair = new BasicNameValuePair("profession", "");
		params.add(pair);
		pair = new BasicNameValuePair("occupationId", occupationId);
		params.add(pair);
		pair = new BasicNameValuePair("otherInfo", otherInfo);
		params.add(pair);
		pair = new BasicNameValuePair("courseTimeYear", courseTimeYear);
		params.add(pair);
		pair = new BasicNameValuePair("courseTimeMonth", courseTimeMonth);
		params.add(pair);
		pair = new BasicNameValuePair("courseTimeDay", courseTimeDay);
		params.add(pair);
		pair = new BasicNameValuePair("height", height);
		params.add(pair);
		pair = new BasicNameValuePair("weight", weight);
		params.add(pair);
		pair = new BasicNameValuePair("bmi", bmi);
		params.add(pair);
		pair = new BasicNameValuePair("temperature", temperature);
		params.add(pair);
		pair = new BasicNameValuePair("linkName", linkName);
		params.add(pair);
		pair = new BasicNameValuePair("linkCellPhone", linkCellPhone);
		params.add(pair);
		pair = new BasicNameValuePair("linkRelation", linkRelation);
		params.add(pair);
		pair = new BasicNameValuePair("idCardNum", idCardNum);
		params.add(pair);
		pair = new BasicNameValuePair("degreeId", degreeId);
		params.add(pair);
		pair = new BasicNameValuePair("nationId", nationId);
		params.add(pair);
		pair = new BasicNameValuePair("communityHospital", communityHospital);
		params.add(pair);
		pair = new BasicNameValuePair("communityDoctor", communityDoctor);
		params.add(pair);
		pair = new BasicNameValuePair("clinicNum", clinicNum);
		params.add(pair);
		pair = new BasicNameValuePair("sickNum", sickNum);
		params.add(pair);
		pair = new BasicNameValuePair("bedNum", bedNum);
		params.add(pair);
		pair = new BasicNameValuePair("hospitalStartDateStr",
				hospitalStartDateStr);
		params.add(pair);
		pair = new BasicNameValuePair("hospitalEndDateStr", hospitalEndDateStr);
		params.add(pair);
		pair = new BasicNameValuePair("outHospitalDiagnostic",
				outHospitalDiagnostic);
		params.add(pair);
		pair = new BasicNameValuePair("email", email);
		params.add(pair);
		pair = new BasicNameValuePair("wechat", wechat);
		params.add(pair);
		pair = new BasicNameValuePair("qq", qq);
		params.add(pair);
		pair = new BasicNameValuePair("marriageId", marriageId);
		params.add(pair);
		pair = new BasicNameValuePair("province", province);
		params.add(pair);
		pair = new BasicNameValuePair("city", city);
		params.add(pair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... paramses) {
		// The whole list built in the constructor goes out in one request, so every field is sent
		// on each save, not only the changed ones.
		response = HttpUtil.postForm(
				"https://api.example/client/doctorPatient/updateDoctorPatient.do", params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		// A reply that passes the error check but parses to null is treated as a failed save.
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String resultStatus) {
		// Dismissal comes first on both the error and success paths, so the dialog is closed
		// before the toast or the callback.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(resultStatus)) {
			// On ERROR only the toast appears and the listener is not called, so callers learn of
			// a failed save only through the toast.
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else if (listener != null) {
			listener.onComplete(result);
		}
	}

	@Override
	protected void createParser() {
		// This is the same parser DoctorPatientDetailTask uses for its single-record reply.
		parser = new MapIdResultParser();
	}
}
