/*
 * Loads one page of the question forms pushed under a project and passes the paged result to the
 * listener. The constructor converts the zero-based page index into a record offset and sends an
 * empty name filter. The request then follows the usual steps: an optional progress dialog, a post
 * and parse in fetch, and handleResult.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.QuestionPagedParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProjectQuestionListTask extends BaseTask {

	private Activity activity;

	private String projectId;

	private int pageIndex;
	private String pageSize = "10";

	public ProjectQuestionListTask(Activity activity, String projectId,
			int pageIndex) {
		this.activity = activity;

		this.projectId = projectId;
		this.pageIndex = pageIndex;

		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("projectId",
				this.projectId);
		params.add(param1);
		NameValuePair param2 = new BasicNameValuePair("pageSize", pageSize);
		params.add(param2);
		// The offset is page index times page size. For example, pageIndex 3 with pageSize "10"
		// sends start "30".
		NameValuePair param3 = new BasicNameValuePair("start",
				this.pageIndex * Integer.parseInt(pageSize) + "");
		params.add(param3);
		// The name filter is sent as an empty string, so results are not narrowed by name.
		NameValuePair param4 = new BasicNameValuePair("quessionName", "");
		params.add(param4);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	protected String fetch(Void... params) {

		response = HttpUtil.postForm(
				"http://s.service.example/client/quessionPush/listExistByProject.do", this.params);

		// 处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A reply that cannot be parsed is reported as a network error.
			if (result == null) {
				return "ERROR";
			}

		}
		return "SUCCESS";
	}

	@Override
	protected void createParser() {
		// The paged parser yields a result that carries the question list for this page.
		parser = new QuestionPagedParser();
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}
}
