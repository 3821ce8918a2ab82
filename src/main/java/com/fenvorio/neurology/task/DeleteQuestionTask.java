/*
 * Sends a comma-free string of question ids to the server's delete endpoint and passes the parsed
 * reply to the listener, or shows a network error toast. The constructor fills the inherited
 * params list. doInBackground hands off to fetch, which stores the raw response and parsed result
 * in inherited fields and returns a status string. onPostExecute passes that string on to
 * handleResult.
 */
package com.fenvorio.neurology.task;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeleteQuestionTask extends BaseTask {

	private String ids;
	
	public DeleteQuestionTask(String ids) {
		this.ids = ids;
		
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("ids",
				this.ids);
		params.add(param1);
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
		super.onPreExecute();
	}

	protected String fetch(Void... params) {

		response = HttpUtil.postForm(
				"http://s.service.example/client/quessionPush/delete.do", this.params);

		// 处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A null parse counts as failure, so the listener is only called with a parsed result.
			return result == null ? "ERROR" : "SUCCESS";
		}
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	protected void handleResult(String result) {

		if ("ERROR".equals(result)) {
			// The application context is used because this task holds no Activity, and it shows no
			// progress dialog.
			showToast(EconApplication.getInstance(),
					EconApplication.getInstance()
							.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}
}
