/*
 * Fetches one referral or diagnosis record by id and hands the parsed result to a listener. The
 * constructor builds the single "id" form field, and sourceType picks which of three endpoints
 * sendRequest posts it to, with the reply parsed by a PatientDiagnosisParser. doInBackground
 * returns a "SUCCESS" or "ERROR" status string, which onPostExecute passes to onResult. The parsed
 * object travels separately in the inherited result field, and sourceType must be set before the
 * task runs.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientDiagnosisParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

public class ReferralDetailTask2 extends BaseTask
{
	// 0：收到的转诊，1：我的转诊，2：诊断
	private int sourceType = 1;
	private Activity activity;
	private String id;
	
	/**
	 * The id is the only form field, and it is fixed here, so changing the record means building a
	 * new task.
	 */
	public ReferralDetailTask2(Activity activity, String id)
	{
		this.activity = activity;
		this.id = id;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("id", this.id);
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
		// The dialog exists only when isShowProgress() allows it, which is why onResult checks for
		// null before dismissing it.
		if (isShowProgress())
		{
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	/**
	 * The Void varargs, which shadow the field's name, play no part; the form body is the params
	 * field. With sourceType outside 0–2 no post is made, and response keeps whatever it held
	 * before.
	 */
	protected String sendRequest(Void... params)
	{
		String result = "SUCCESS";
		if (sourceType == 0)
		{
			response = HttpUtil
					.postForm("http://s.server.example/client/referral/receiveReferralDetailById.do", this.params);
		}
		else if (sourceType == 1)
		{
			response = HttpUtil
					.postForm("http://s.server.example/client/referral/myReferralDetailById.do", this.params);
		}
		else if (sourceType == 2)
		{
			response = HttpUtil
					.postForm("http://s.server.example/client/diagnosis/getDiagnosisById.do", this.params);
		}
		
		if (HttpUtil.isErrorResult(response))
		{
			result = "ERROR";
		}
		else
		{
			// this.result holds the parsed object for the listener, while the local result is only
			// the status; a null from the parser also counts as "ERROR".
			this.result = parser.parse(response);
			if (this.result == null)
			{
				result = "ERROR";
			}
		}
		return result;
	}

	/**
	 * The dialog is dismissed before the branch, so it closes on both success and failure.
	 */
	protected void onResult(String result)
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result))
		{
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
		// This parser turns the server reply into the object that onSuccess receives.
		parser = new PatientDiagnosisParser();
	}

	public int getSourceType()
	{
		return sourceType;
	}

	/**
	 * sendRequest reads sourceType when the request is made, so this must be called before the
	 * task is started.
	 */
	public void setSourceType(int sourceType)
	{
		this.sourceType = sourceType;
	}
}
