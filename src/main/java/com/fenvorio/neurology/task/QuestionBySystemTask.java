/*
 * Requests one page of questions for the current user, filtered by system date, tag or type and a
 * search text. The constructor normalises the tag and type filters and stores every filter as a
 * form parameter. requestData posts them and parses the reply with SystemQuestionListParser.
 * showResult closes the progress dialog, shows a network-error toast on failure and hands
 * this.result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SystemQuestionListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionBySystemTask extends BaseTask {
	private Activity activity;

	/**
	 * Each key string is sent exactly as spelled here as the form field name.
	 */
	private final String pageNumberKey = "pageNumber";
	private String pageNumber;

	private final String systemDateKey = "quessionSystemDate";
	private String systemDate;

	private final String typeIdKey = "quessionTypeId";
	private String typeId;

	private final String tagIdKey = "questionTagId";
	private String tagId;

	private final String searchValueKey = "seachValue";
	private String searchValue;

	private final String userIdKey = "userId";

	@Override
	protected String doInBackground(Void... args) {
		return requestData(args);
	}

	@Override
	protected void onPostExecute(String taskResult) {
		showResult(taskResult);
	}

	public QuestionBySystemTask(Activity activity, String systemDate,
			String tagId, String typeId, String pageNumber, String searchValue) {
		this.activity = activity;
		this.systemDate = systemDate;
		// a given tag takes precedence over the type filter
		if (TextUtils.isEmpty(tagId)) {
			this.tagId = "0";
		} else {
			this.tagId = tagId;
			// Example: tagId "7" with typeId "3" gives tagId "7" and, because typeId is blanked
			// here, typeId "0"; tagId null or "" with typeId "3" gives tagId "0" and typeId "3".
			typeId = "";
		}
		// Empty or null filters are sent as "0" rather than being left out.
		if (TextUtils.isEmpty(typeId)) {
			this.typeId = "0";
		} else {
			this.typeId = typeId;
		}
		this.pageNumber = pageNumber;
		this.searchValue = searchValue;
		params = new ArrayList<NameValuePair>();

		NameValuePair pageNumberPair = new BasicNameValuePair(pageNumberKey,
				this.pageNumber);
		params.add(pageNumberPair);
		// The user id, not the doctor id, is sent here; if getDoctor() returns null this throws
		// NullPointerException.
		NameValuePair userIdPair = new BasicNameValuePair(userIdKey,
				EconApplication.getInstance().getDoctor().getUserId());
		params.add(userIdPair);
		NameValuePair systemDatePair = new BasicNameValuePair(systemDateKey,
				this.systemDate);
		params.add(systemDatePair);

		NameValuePair typeIdPair = new BasicNameValuePair(typeIdKey,
				this.typeId);
		params.add(typeIdPair);

		NameValuePair tagIdPair = new BasicNameValuePair(tagIdKey, this.tagId);
		params.add(tagIdPair);

		NameValuePair searchValuePair = new BasicNameValuePair(searchValueKey,
				this.searchValue);
		params.add(searchValuePair);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String requestData(Void... arg0) {
		String result = "";
		response = HttpUtil
				.postForm(
						"http://app.service.example/client/masterQuession/getAllQuessionBySystem.do",
						params);
		if (HttpUtil.isErrorResult(response)) {
			result = "ERROR";
		} else {
			this.result = parser.parse(response);
			// Any reply that passes the HTTP error check counts as success, even if the parser
			// returns null.
			result = "SUCCESS";
		}
		return result;
	}

	protected void showResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(
					activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		}
		// This is not an else branch, so the listener is also called after a failed request, with
		// whatever this.result held then.
		if (getListener() != null) {
			getListener().onResult(this.result);
		}
	}

	@Override
	protected void createParser() {
		parser = new SystemQuestionListParser();
	}
}
