/*
 * Fetches one page of comments for a research item. The constructor fixes the form params: a page
 * size of 10, the given start offset and the research id. onPreExecute may show a dialog and then
 * lets the base create the comment-list parser. doRequest posts the form off the UI thread and
 * parses the reply into result, and handleResult closes the dialog and reports back. Unlike
 * several sibling tasks, this one calls the listener even after an error, so the listener must
 * accept a null bean.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ResearchCommentListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: CommentListTask.java
 */
public class CommentListTask extends BaseTask {
	//activity
	private Activity activity;
	// 页码编号
	private int start;
	// 科研id
	private String researchId;

	private final String startKey = "start";
	private final String researchIdKey = "researchId";
	private final String pageSize = "10";

	public CommentListTask(int start, String researchId,
			Activity activity) {
		this.activity = activity;
		// start is sent as given, so the caller supplies an item offset rather than a page number.
		this.start = start;
		this.researchId = researchId;
		//构造检索参数
		params = new ArrayList<NameValuePair>();
		NameValuePair pageSizeValue = new BasicNameValuePair(
				"pageSize", pageSize);
		params.add(pageSizeValue);
		NameValuePair startValue = new BasicNameValuePair(
				startKey, String.valueOf(start));
		params.add(startValue);
		NameValuePair researchIdValue = new BasicNameValuePair(
				researchIdKey, this.researchId);
		params.add(researchIdValue);
	}

	@Override
	protected void onPreExecute() {
		// 加载进度条
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		// Must come after the dialog setup. The base call creates the parser that doRequest later
		// uses in the background.
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String doRequest(Void... params) {
		//http发起请求
		response = HttpUtil.postForm("http://s.clinic.example/client/research/commentList.do",
				this.params);

		//解析结果
		// 检验服务器返回结果是否有错，若有则直接返回
		if (HttpUtil.isErrorResult(response)) {
			// Returned when the server reply is flagged as an error. result is not assigned on
			// this path, so the listener later receives null.
			return "ERROR";
		} else {
			// 解析返回结果
			result = parser.parse(response);
			if (result == null) {
				return "ERROR";
			}
			return "SUCCESS";
		}

	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 处理返回值
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		}
		// This is not in an else branch, so it also runs after the error toast, and on failure the
		// listener gets a null bean.
		if (getListener() != null) {
			getListener().handleBean(this.result);
		}

	}

	@Override
	protected void createParser() {
		parser = new ResearchCommentListParser();
	}

}
