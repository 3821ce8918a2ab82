/*
 * Loads a page of questions for the logged-in doctor from one of two endpoints, chosen by which
 * constructor was used. The two-argument constructor sets byDoctor. fetch then posts to the
 * by-doctor endpoint, parses the reply directly as a JSON array of QuestionBean, and handleResult
 * wraps that list before calling the listener. The three-argument form adds a question date and
 * uses the configured parser instead. In both cases handleResult first closes any progress dialog.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.parser.MyQuestionListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuestionListTask extends BaseTask {

	private Activity activity;
	/**
	 * The value 1 selects the by-doctor endpoint and the JSON-array parsing path. The value 0
	 * selects the dated endpoint and the parser.
	 */
	private int byDoctor = 0;
	private List<QuestionBean> questions;

	public QuestionListTask(Activity activity, String pageNumber) {
		this.activity = activity;
		byDoctor = 1;
		params = new ArrayList<NameValuePair>();
		NameValuePair param0 = new BasicNameValuePair("doctorId",EconApplication.getInstance()
				.getDoctor().getId());
		params.add(param0);
		NameValuePair param = new BasicNameValuePair("pageNumber", pageNumber);
		params.add(param);
	}

	/**
	 * This constructor leaves byDoctor at 0 and also sends quessionDate.
	 */
	public QuestionListTask(Activity activity, String pageNumber, String questionDate) {
		this.activity = activity;

		params = new ArrayList<NameValuePair>();
		NameValuePair param0 = new BasicNameValuePair("doctorId",EconApplication.getInstance()
				.getDoctor().getId());
		params.add(param0);
		NameValuePair param1 = new BasicNameValuePair("quessionDate", questionDate);
		params.add(param1);
		NameValuePair param = new BasicNameValuePair("pageNumber", pageNumber);
		params.add(param);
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

		if(byDoctor == 1){
			response = HttpUtil.postForm("http://s.service.example/client/quessionList/listByDoctor.do",
					this.params);
		}else{
			response = HttpUtil.postForm("http://s.service.example/client/masterQuession/getMyQuession.do",
					this.params);
		}

		//  处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			if(byDoctor == 1){
				// fastjson reads the whole reply as an array of QuestionBean and bypasses the
				// parser, so the inherited result is not set on this path.
				questions = JSON.parseArray(response,QuestionBean.class);
			}else{
				result = parser.parse(response);
			}
		}
		// On this path a reply that is not an error result always counts as success, even when
		// parsing produced null.
		return "SUCCESS";
	}

	@Override
	protected void createParser() {
		parser = new MyQuestionListParser();
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if(byDoctor == 1){
				if (listener != null) {
					// The list is wrapped in a QuestionListResultBean so the listener receives a
					// result object on both paths.
					QuestionListResultBean r = new QuestionListResultBean();
					r.setQuestionList(questions);
					listener.onResult(r);
				}
			}else{
				if (listener != null) {
					listener.onResult(this.result);
				}
			}
		}
	}
}
