/*
 * Saves or updates a single patient case for either the referral or the diagnosis workflow and
 * returns the parsed server reply to a listener. Each of the four constructors sets apiPath and
 * builds the complete form in the inherited params list, and sendRequest only posts that list and
 * parses the reply with a MapIdResultParser. The two save constructors also send the logged-in
 * doctor's id, name and phone from EconApplication plus today's date. The two update constructors
 * send the patient id instead. onResult then closes the progress dialog and either shows a network
 * error toast or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

public class SavePatientTask extends BaseTask
{
	private String updatedPatientName;
	private String apiPath;
	private Activity activity;
	private String patientId;
	private String sex;
	private String age;
	private String goodEntityIds;
	private String initialDiagnosis;
	private String initialSuggest;
	private String remark;
	private String picIdString;
	private String newlyDate;
	private String appointDate;
	private String patientName;
	private String doctorId;
	private StringBuffer doctorIds;
	private int messageSendFlag;

	/**
	 * 转诊：保存单个病例
	 */
	public SavePatientTask(Activity activity, String patientName, String sex,
			String age, String goodEntityIds, String newlyDate,
			String initialDiagnosis, String initialSuggest, String remark,
			String picIdString, String doctorId, boolean messageSendFlag)
	{
		// Referral save. Both save constructors take twelve arguments, so Java tells them apart
		// only by the last parameter type: boolean here, StringBuffer in the diagnosis save.
		this.apiPath = "/client/referral/saveSinglePatient.do";
		// The boolean is sent as the text "1" or "0" through String.valueOf below.
		if(messageSendFlag == true)
		{
			this.messageSendFlag = 1;
		}
		else
		{
			this.messageSendFlag = 0;
		}
		this.activity = activity;
		this.patientName = patientName;
		this.sex = sex;
		this.age = age;
		this.goodEntityIds = goodEntityIds;
		this.newlyDate = newlyDate;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		this.remark = remark;
		this.picIdString = picIdString;
		this.doctorId = doctorId;
		params = new ArrayList<NameValuePair>();
		// The applicant values are read once, when the task is built, not when the request is
		// sent.
		BasicNameValuePair nvp = new BasicNameValuePair("applyId",EconApplication.getInstance().getDoctor().getId());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyName",EconApplication.getInstance().getDoctor().getFamilyname());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyCellphone",EconApplication.getInstance().getDoctor().getContactway());
		params.add(nvp);
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is shifted from
		// its zero-based index, and nothing is zero-padded, so month index 0 with day 7 gives
		// "<year>-1-7".
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar 的月份从 0 开始
		nvp = new BasicNameValuePair("applyDate",new StringBuilder(String.valueOf(calendar.get(1)))
		.append("-").append(calendar.get(2) + 1).append("-").append(calendar.get(5)).toString());
		params.add(nvp);
		nvp = new BasicNameValuePair("patientName", this.patientName);
		params.add(nvp);
		nvp = new BasicNameValuePair("sex", this.sex);
		params.add(nvp);
		nvp = new BasicNameValuePair("age", this.age);
		params.add(nvp);
		nvp = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nvp);
		nvp = new BasicNameValuePair("remark", this.remark);
		params.add(nvp);
		nvp = new BasicNameValuePair("picIdString", this.picIdString);
		params.add(nvp);
		// The referral form names the visit date newlyReferralDate and sends the diagnosis text as
		// initialReferral. The diagnosis save uses newlyDiagnosisDate and initialDiagnosis for the
		// same inputs.
		nvp = new BasicNameValuePair("newlyReferralDate", this.newlyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialReferral", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		// This form has one target doctor, whereas the diagnosis save sends a list under
		// doctorIds.
		nvp = new BasicNameValuePair("doctorId", doctorId);
		params.add(nvp);
		nvp = new BasicNameValuePair("messageSendFlag", String.valueOf(this.messageSendFlag));
		params.add(nvp);
	}
	/**
	 * 诊断：保存单个病例
	 */
	public SavePatientTask(Activity activity, String patientName, String sex,
			String age, String goodEntityIds, String newlyDate, String appointDate,
			String initialDiagnosis, String initialSuggest, String remark,
			String picIdString, StringBuffer doctorIds)
	{
		// Diagnosis save: it sends the same applicant and date fields as the referral save, plus
		// appointDateStr and a doctorIds list, and has no messageSendFlag.
		this.apiPath = "/client/diagnosis/saveSinglePatient.do";
		this.activity = activity;
		this.patientName = patientName;
		this.sex = sex;
		this.age = age;
		this.goodEntityIds = goodEntityIds;
		this.newlyDate = newlyDate;
		this.appointDate = appointDate;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		this.remark = remark;
		this.picIdString = picIdString;
		// doctorIds must be non-empty and end with one separator character, because the form drops
		// its last character. An empty buffer makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		this.doctorIds = doctorIds;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("applyId",EconApplication.getInstance().getDoctor().getId());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyName",EconApplication.getInstance().getDoctor().getFamilyname());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyCellphone",EconApplication.getInstance().getDoctor().getContactway());
		params.add(nvp);
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar 的月份从 0 开始
		nvp = new BasicNameValuePair("applyDate",new StringBuilder(String.valueOf(calendar.get(1)))
		.append("-").append(calendar.get(2) + 1).append("-").append(calendar.get(5)).toString());
		params.add(nvp);
		nvp = new BasicNameValuePair("patientName", this.patientName);
		params.add(nvp);
		nvp = new BasicNameValuePair("sex", this.sex);
		params.add(nvp);
		nvp = new BasicNameValuePair("age", this.age);
		params.add(nvp);
		nvp = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nvp);
		nvp = new BasicNameValuePair("remark", this.remark);
		params.add(nvp);
		nvp = new BasicNameValuePair("picIdString", this.picIdString);
		params.add(nvp);
		nvp = new BasicNameValuePair("newlyDiagnosisDate", this.newlyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("appointDateStr", this.appointDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialDiagnosis", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		// 去掉末尾的分隔符
		nvp = new BasicNameValuePair("doctorIds",this.doctorIds.substring(0, this.doctorIds.length() - 1));
		params.add(nvp);
	}
	/**
	 * 诊断：更新单个病例
	 */
	public SavePatientTask(Activity activity, String patientId, String sex,
			String age, String goodEntityIds, String newlyDate,
			String initialDiagnosis, String initialSuggest, String remark,
			String picIdString, String patientName)
	{
		// Diagnosis update: it identifies the case by patient id in "id" and sends none of the
		// applicant or date fields. The name goes out from updatedPatientName under the key
		// "PatientName".
		this.apiPath = "/client/diagnosis/updateSinglePatient.do";
		this.activity = activity;
		this.patientId = patientId;
		this.sex = sex;
		this.age = age;
		this.goodEntityIds = goodEntityIds;
		this.newlyDate = newlyDate;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		this.remark = remark;
		this.picIdString = picIdString;
		this.updatedPatientName = patientName;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("id", this.patientId);
		params.add(nvp);
		nvp = new BasicNameValuePair("sex", this.sex);
		params.add(nvp);
		nvp = new BasicNameValuePair("age", this.age);
		params.add(nvp);
		nvp = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nvp);
		nvp = new BasicNameValuePair("remark", this.remark);
		params.add(nvp);
		nvp = new BasicNameValuePair("picIdString", this.picIdString);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialDiagnosis", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		nvp = new BasicNameValuePair("PatientName", this.updatedPatientName);
		params.add(nvp);
	}
	
	/**
	 * 转诊：更新单个病例
	 */
	public SavePatientTask(Activity activity, String patientId, String sex,
			String age, String goodEntityIds,
			String initialDiagnosis, String initialSuggest, String remark,
			String picIdString, String patientName)
	{
		// Referral update: it takes ten arguments, one fewer than the diagnosis update (no
		// newlyDate), and Java picks between the two by that count. Like the referral save, it
		// sends initialDiagnosis as "initialReferral".
		this.apiPath = "/client/referral/updateSinglePatient.do";
		this.activity = activity;
		this.patientId = patientId;
		this.sex = sex;
		this.age = age;
		this.goodEntityIds = goodEntityIds;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		this.remark = remark;
		this.picIdString = picIdString;
		this.picIdString = picIdString;
		this.patientName = patientName;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("id", this.patientId);
		params.add(nvp);
		nvp = new BasicNameValuePair("sex", this.sex);
		params.add(nvp);
		nvp = new BasicNameValuePair("age", this.age);
		params.add(nvp);
		nvp = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nvp);
		nvp = new BasicNameValuePair("remark", this.remark);
		params.add(nvp);
		nvp = new BasicNameValuePair("picIdString", this.picIdString);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialReferral", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		nvp = new BasicNameValuePair("doctorId", doctorId);
		params.add(nvp);
		nvp = new BasicNameValuePair("patientName", this.patientName);
		params.add(nvp);
	}
	
	@Override
	protected String doInBackground(Void... params)
	{
		// The varargs are ignored; the status string returned here is what onPostExecute hands to
		// onResult.
		return sendRequest(params);
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		onResult(result);
	}
	
	@Override
	protected void onPreExecute()
	{
		// The dialog is created only when isShowProgress() allows it, which is why onResult checks
		// for null before dismissing it.
		if (isShowProgress())
		{
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	/**
	 * The URL is the fixed host joined with the apiPath the constructor chose, and the body is the
	 * params field, not the shadowing Void varargs. The local result is the status, and
	 * this.result receives the parsed object; a null from the parser also yields "ERROR".
	 */
	protected String sendRequest(Void... params)
	{
		String result = "SUCCESS";
		response = HttpUtil
				.postForm("http://s.server.example" + apiPath, this.params);
		if (HttpUtil.isErrorResult(response))
		{
			result = "ERROR";
		}
		else
		{
			this.result = parser.parse(response);
			if (this.result == null)
			{
				result = "ERROR";
			}
		}
		return result;
	}

	protected void onResult(String result)
	{
		// The dialog is dismissed before the branch, so it closes on both outcomes.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result))
		{
			// HTTP and parse failures show the same long toast from netErrorMsgStr, and the
			// listener is not called.
			showToast(activity, activity.
					getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		else 
		{
			if (listener != null)
			{
				listener.onSuccess(this.result);
			}
		}
	}

	@Override
	protected void createParser()
	{
		// This parser produces the object delivered to onSuccess for all four save and update
		// variants.
		parser = new MapIdResultParser();
	}
}
