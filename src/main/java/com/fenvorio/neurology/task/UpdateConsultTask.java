/*
 * Sends a consulting doctor's diagnosis and suggestion for one record id and passes the parsed
 * reply to a listener. The constructor builds the three form fields, and sendRequest posts them to
 * one fixed endpoint and parses the reply with a MapIdResultParser. onResult closes any progress
 * dialog, then shows a network error toast or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

public class UpdateConsultTask extends BaseTask
{
	private Activity activity;
	private String consultDiagnosis;
	private String consultSuggest;
	private String id;
	
	/**
	 * The diagnosis and suggest arguments are sent as consultDiagnosis and consultSuggest,
	 * alongside the id.
	 */
	public UpdateConsultTask(Activity activity, String id, String diagnosis, String suggest)
	{
		this.activity = activity;
		this.id = id;
		this.consultDiagnosis = diagnosis;
		this.consultSuggest = suggest;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair nvp = new BasicNameValuePair("id", this.id);
		params.add(nvp);
		nvp = new BasicNameValuePair("consultDiagnosis", this.consultDiagnosis);
		params.add(nvp);
		nvp = new BasicNameValuePair("consultSuggest", this.consultSuggest);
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
	 * There is no branching by type. A flagged HTTP result or a null parse gives "ERROR",
	 * otherwise "SUCCESS", with the parsed object kept in this.result.
	 */
	protected String sendRequest(Void... params)
	{
		String result = "SUCCESS";
		
		response = HttpUtil.postForm("http://s.server.example/client/referral/updateDiagnosisDoctorBook.do", this.params);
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
	
	/**
	 * The listener, if set, receives the parsed object, not the status string.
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
		// This parser produces the object handed to onSuccess.
		parser = new MapIdResultParser();
	}
}
