/*
 * Loads one video lecture by id. It posts the id to the getById endpoint, parses the reply with
 * NewsParser and delivers it to the listener on success. onPreExecute may show a progress dialog,
 * which handleResult dismisses before reporting.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.NewsParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @FileName VideoLectureTask.java
 * @Package com.fenvorio.neurology.task
 */
public class VideoLectureTask extends BaseTask {

	private Activity activity;

	private final String idKey = "id";

	/**
	 * videoId is declared below this constructor, which Java permits. It is assigned here before
	 * the id pair is built from it.
	 */
	public VideoLectureTask(Activity activity, String id) {
		super();
		this.activity = activity;
		this.videoId = id;

		params = new ArrayList<NameValuePair>();
		NameValuePair idPair = new BasicNameValuePair(idKey, videoId);
		params.add(idPair);
	}

	private String videoId;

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
	 * A null parse counts as ERROR, so a reply NewsParser cannot read triggers the network error
	 * toast.
	 */
	protected String sendRequest(Void... params) {
		String requestResult = "SUCCESS";
		response = HttpUtil.postForm("http://api.server.example/client/videoLectures/getById.do",
				this.params);
		if (HttpUtil.isErrorResult(response)) {
			requestResult = "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				requestResult = "ERROR";
			}
		}
		return requestResult;
	}

	/**
	 * Uses getListener. On error only the toast appears and no callback is made.
	 */
	protected void handleResult(String requestResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(requestResult)) {
			showToast(activity,
					activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			if (getListener() != null) {
			    getListener().onResult(result);
			}
		}
	}
	
	@Override
	protected void createParser() {
		parser = new NewsParser();
	}
}
