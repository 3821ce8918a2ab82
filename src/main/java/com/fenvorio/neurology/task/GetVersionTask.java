/*
 * Sends the client's version, phone type and client type to the version endpoint, then reports the
 * BooleanResultParser output to the listener. onPreExecute may show a progress dialog.
 * doInBackground runs sendRequest, which posts and parses. onPostExecute runs handleResult, which
 * closes the dialog, toasts on failure and then always notifies the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.BooleanResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @FileName GetVersionTask.java
 * @Package com.fenvorio.neurology.task
 */
public class GetVersionTask extends BaseTask {

	private Activity activity;
	
	private final String versionKey = "version";
	private final String phoneTypeKey = "phoneType";
	private final String clientTypeKey = "clientType";

	private String version;
	private String phoneType;
	private String clientType;
	
	/**
	 * All three values are sent as given, in the order version, phoneType, clientType. The fields
	 * themselves only serve to build params.
	 */
	public GetVersionTask(Activity activity, String version,
			String phoneType, String clientType) {
		super();
		this.activity = activity;
		this.version = version;
		this.phoneType = phoneType;
		this.clientType = clientType;

		params = new ArrayList<NameValuePair>();
		NameValuePair versionPair = new BasicNameValuePair(versionKey, version);
		params.add(versionPair);
		
		NameValuePair phoneTypePair = new BasicNameValuePair(phoneTypeKey, phoneType);
		params.add(phoneTypePair);
		
		NameValuePair clientTypePair = new BasicNameValuePair(clientTypeKey, clientType);
		params.add(clientTypePair);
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
	protected String doInBackground(Void... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String requestResult) {
		handleResult(requestResult);
	}

	/**
	 * Unlike most tasks here, a null parse result is not turned into ERROR, so SUCCESS only means
	 * the HttpUtil check passed.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/common/getVersion.do",
				this.params);
		if (HttpUtil.isErrorResult(response)) {
			requestResult = "ERROR";
		} else {
			result = parser.parse(response);
		}
		return requestResult;
	}

	/**
	 * The listener runs on both outcomes. After an HTTP error, sendRequest has not reassigned
	 * result; after a successful post, result may still be null. The listener must check it either
	 * way.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		if (getListener() != null) {
		    getListener().onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new BooleanResultParser();
	}
}
