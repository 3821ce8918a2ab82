/*
 * Fetches one of three lists from the server and passes the parsed list to a listener. The
 * constructor used fixes listType and the form fields. createParser and requestList both switch on
 * listType, so each type pairs one endpoint with one parser. requestList yields ERROR or SUCCESS,
 * and showResult closes any progress dialog before it shows a network-error toast or calls the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DeptListParser;
import com.fenvorio.neurology.parser.RankListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CodeListTask extends BaseTask {
	private Activity activity;
	/**
	 * Each constructor overwrites this default with 1, 2 or 3, and createParser and requestList
	 * must both handle the same values.
	 */
	private int listType = 1;

	private String deptName;

	@Override
	protected String doInBackground(Void... params) {
		return requestList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void createParser() {
		// Types 2 and 3 both use RankListParser. A value outside 1 to 3 would leave parser
		// unassigned here.
		if (listType == 1) {
			parser = new DeptListParser();
		} else if (listType == 2) {
			parser = new RankListParser();
		} else if (listType == 3) {
			parser = new RankListParser();
		}
	}

	// 科室
	public CodeListTask(Activity activity, String deptName) {
		super();
		this.activity = activity;
		this.deptName = deptName;
		params = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = null;
		nameValuePair = new BasicNameValuePair("deptName", this.deptName);
		params.add(nameValuePair);
		this.listType = 1;
	}

	// 职称
	public CodeListTask(Activity activity, int listType) {
		super();
		this.activity = activity;
		this.listType = 2;
		// No fields are added, so this type posts an empty form.
		params = new ArrayList<NameValuePair>();
		
	}
	
	
	/**
	 * 添加地区字典
	 * */
	public CodeListTask(Activity activity) {
		super();
		this.activity = activity;
		// The only field sent is code=patientArea.
		params = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = null;
		nameValuePair = new BasicNameValuePair("code", "patientArea");
		params.add(nameValuePair);
		this.listType = 3;
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	/**
	 * Posts this.params to the URL for listType. It returns ERROR if HttpUtil flags the response
	 * or the parser returns null, and SUCCESS otherwise, with the list kept in result.
	 */
	protected String requestList(Void... params) {
		String url = "";
		if (listType == 1) {
			url = "https://api.health-service.example/client/dept/deptList.do";
			response = HttpUtil.postForm(url, this.params);
		} else if (listType == 2) {
			url = "https://api.health-service.example/client/diagnosis/professionRanksList.do";
			response = HttpUtil.postForm(url, this.params);
		} else if (listType == 3) {
			url = "https://api.health-service.example/client/dictionary/show.do";
			response = HttpUtil.postForm(url, this.params);
		}
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		return (result == null) ? "ERROR"
				: "SUCCESS";
	}

	protected void showResult(String statCode) {
		// Dismissing first closes the dialog on both outcomes. The duration 1 equals
		// Toast.LENGTH_LONG.
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();
		if ("ERROR".equals(statCode))
			showToast(this.activity, this.activity
					.getString(R.string.netErrorMsgStr), 1);
		else if (this.listener != null)
			this.listener.onResult(result);
	}
}
