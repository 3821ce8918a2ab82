/*
 * Fetches one page of question tasks for a patient in a project and delivers the parsed list to
 * the listener. Two constructors choose the query. The first filters by plan, and the second by
 * gather date and execute stage; the second also sets byCourse, which makes fetch post to a
 * different endpoint. Both turn a zero-based page index into a record offset. The request runs as
 * follows: an optional progress dialog, then fetch parses into the inherited result, then
 * handleResult closes the dialog and reports.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.QuestionListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExistingTaskListTask extends BaseTask {

	private Activity activity;

	private String projectId;
	private String planId;
	private String patientId;

	private int pageIndex;
	/**
	 * Kept as a string so it can be sent as is, and parsed to an int only to work out the offset.
	 */
	private String pageSize = "10";


	public ExistingTaskListTask(Activity activity,
			String projectId, String planId, String patientId, int pageIndex) {
		this.activity = activity;

		this.projectId = projectId;
		this.planId = planId;
		this.patientId = patientId;
		this.pageIndex = pageIndex;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("projectId", this.projectId);
		params.add(param1);
		NameValuePair param2 = new BasicNameValuePair("planId", this.planId);
		params.add(param2);
		NameValuePair param3 = new BasicNameValuePair("patientId", this.patientId);
		params.add(param3);
		// The offset is page index times page size. For example, pageIndex 2 gives start "20" with
		// pageSize "10".
		NameValuePair param4 = new BasicNameValuePair("start", this.pageIndex * Integer.parseInt(pageSize)
				+ "");
		params.add(param4);
		NameValuePair param5 = new BasicNameValuePair("pageSize", pageSize);
		params.add(param5);
	}
	
	/**
	 * Only the second constructor sets this to 1, and fetch uses it to pick the by-course
	 * endpoint.
	 */
	private int byCourse = 0;
	private String gatherDate;
	private String executeStage;

	/**
	 * This variant sends gatherDate and executeStage in place of planId.
	 */
	public ExistingTaskListTask(Activity activity,
			String projectId, String planId, String patientId, int pageIndex, String gatherDate, String executeStage) {
		this.byCourse = 1;
		this.activity = activity;

		this.projectId = projectId;
		this.planId = planId;
		this.patientId = patientId;
		this.pageIndex = pageIndex;
		this.gatherDate = gatherDate;
		this.executeStage = executeStage;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("projectId", this.projectId);
		params.add(param1);
		NameValuePair param3 = new BasicNameValuePair("patientId", this.patientId);
		params.add(param3);
		NameValuePair param4 = new BasicNameValuePair("gatherDate", this.gatherDate);
		params.add(param4);
		NameValuePair param5 = new BasicNameValuePair("executeStage", this.executeStage);
		params.add(param5);
		NameValuePair param6 = new BasicNameValuePair("start", this.pageIndex * Integer.parseInt(pageSize)
				+ "");
		params.add(param6);
		NameValuePair param7 = new BasicNameValuePair("pageSize", pageSize);
		params.add(param7);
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

		// The endpoint must match the set of parameters the constructor built.
		if(byCourse == 1){
			response = HttpUtil.postForm("http://s.service.example/client/quessionPush/listExistTaskByCourse.do",
					this.params);
		}else{
			response = HttpUtil.postForm("http://s.service.example/client/quessionPush/listExistTask.do",
					this.params);
		}

		//  处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A null parse is reported as an error, so the listener never sees a null list.
			if (result == null) {
				return "ERROR";
			}

		}
		return "SUCCESS";
	}

	@Override
	protected void createParser() {
		parser = new QuestionListParser();
	}

	protected void handleResult(String result) {
		// The dialog is only present when progress was enabled in onPreExecute.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}
}
