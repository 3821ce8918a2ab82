/*
 * Submits a referral or a diagnosis record for an existing patient and project, then passes the
 * parsed server reply to a listener. The constructor chosen fixes both recordType and the full
 * form in the inherited params list. sendRequest then only picks the endpoint by recordType, posts
 * the form, and parses the reply with a MapIdResultParser. The applicant's id, name and phone come
 * from the doctor held by EconApplication, while the apply date is supplied by the caller.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

public class SaveRecordTask extends BaseTask
{
	// 1代表诊断 0代表转诊
	private int recordType = 0;
	private Activity activity;
	private String doctorId;
	private String patientId;
	private String projectId;
	private String initialDiagnosis;
	private String initialSuggest;
	private String applyDate;
	private String newlyDate;
	private String appointDate;
	private int publicCellphoneFlag;
	private int messageSendFlag;
	private StringBuffer doctorIds;

	/**
	 * 转诊入库
	 */
	public SaveRecordTask(Activity activity, String applyDate,
			String newlyDate, String initialDiagnosis,
			String initialSuggest,boolean messageSend,
			boolean publicCellphone, String doctorId, String patientId, String projectId)
	{
		// Referral constructor: it leaves recordType at its default 0, so sendRequest posts to the
		// referral save path.
		this.activity = activity;
		this.applyDate = applyDate;
		this.newlyDate = newlyDate;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		// Both booleans are sent as "1" or "0" through String.valueOf.
		if(messageSend == true)
		{
			this.messageSendFlag = 1;
		}
		else
		{
			this.messageSendFlag = 0;
		}
		if(publicCellphone == true)
		{
			this.publicCellphoneFlag = 1;
		}
		else
		{
			this.publicCellphoneFlag = 0;
		}
		this.doctorId = doctorId;
		this.patientId = patientId;
		this.projectId = projectId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("applyId",EconApplication.getInstance().getDoctor().getId());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyName",EconApplication.getInstance().getDoctor().getFamilyname());
		params.add(nvp);
		// The referral form names the applicant's phone referralDoctorPhone, while the diagnosis
		// form uses applyCellphone.
		nvp = new BasicNameValuePair("referralDoctorPhone", 
				EconApplication.getInstance().getDoctor().getContactway());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyDate", this.applyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("newlyReferralDate", this.newlyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialReferral", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		nvp = new BasicNameValuePair("messageSendFlag", String.valueOf(this.messageSendFlag));
		params.add(nvp);
		nvp = new BasicNameValuePair("publicCellphoneFlag", String.valueOf(this.publicCellphoneFlag));
		params.add(nvp);
		nvp = new BasicNameValuePair("patientId", this.patientId);
		params.add(nvp);
		nvp = new BasicNameValuePair("projectId", this.projectId);
		params.add(nvp);
		// This form has a single target doctor; the diagnosis form sends a doctorIds list instead.
		nvp = new BasicNameValuePair("doctorId", doctorId);
		params.add(nvp);
	}

	/**
	 * 诊断入库
	 */
	public SaveRecordTask(Activity activity, String applyDate,
			String newlyDate, String appointDate, String initialDiagnosis,
			String initialSuggest, boolean publicCellphone, StringBuffer doctorIds, String patientId, String projectId)
	{
		// Setting recordType to 1 is what routes sendRequest to the diagnosis save path. This
		// constructor takes no messageSend argument and sends no messageSendFlag field.
		this.recordType = 1;
		this.activity = activity;
		this.applyDate = applyDate;
		this.newlyDate = newlyDate;
		this.appointDate = appointDate;
		this.initialDiagnosis = initialDiagnosis;
		this.initialSuggest = initialSuggest;
		if(publicCellphone == true)
		{
			this.publicCellphoneFlag = 1;
		}
		else
		{
			this.publicCellphoneFlag = 0;
		}
		// doctorIds must be non-empty and end in one separator character, since the form drops its
		// last character. An empty buffer makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		this.doctorIds = doctorIds;
		this.patientId = patientId;
		this.projectId = projectId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("applyId",EconApplication.getInstance().getDoctor().getId());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyName",EconApplication.getInstance().getDoctor().getFamilyname());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyCellphone", 
				EconApplication.getInstance().getDoctor().getContactway());
		params.add(nvp);
		nvp = new BasicNameValuePair("applyDate", this.applyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("newlyDiagnosisDate", this.newlyDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("appointDateStr", this.appointDate);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialDiagnosis", this.initialDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("initialSuggest", this.initialSuggest);
		params.add(nvp);
		nvp = new BasicNameValuePair("publicCellphoneFlag", String.valueOf(this.publicCellphoneFlag));
		params.add(nvp);
		nvp = new BasicNameValuePair("patientId", this.patientId);
		params.add(nvp);
		nvp = new BasicNameValuePair("projectId", this.projectId);
		params.add(nvp);
		// 去掉末尾的分隔符
		nvp = new BasicNameValuePair("doctorIds",this.doctorIds.substring(0,this.doctorIds.length()-1));
		params.add(nvp);
	}

	@Override
	protected String doInBackground(Void... params)
	{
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
		if (isShowProgress())
		{
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	/**
	 * Any recordType other than 1 goes to the referral path. The result is "ERROR" when the HTTP
	 * result is flagged or the parser returns null, otherwise "SUCCESS", and the parsed object
	 * stays in this.result for onResult.
	 */
	protected String sendRequest(Void... params)
	{
		String result = "SUCCESS";
		if (recordType == 1)
		{
			response = HttpUtil.postForm("http://s.server.example/client/diagnosis/save.do", this.params);
		}
		else
		{
			response = HttpUtil.postForm(
					"http://s.server.example/client/referral/save.do", this.params);
		}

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
		// The dialog is closed first, so it goes away on both outcomes.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result))
		{
			// All failures share the same long network error toast, and the listener is skipped.
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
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
		// This parser supplies the object passed to onSuccess for both record types.
		parser = new MapIdResultParser();
	}
}
