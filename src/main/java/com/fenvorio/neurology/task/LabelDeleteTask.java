/*
 * Deletes one label of the current doctor by posting doctorId and the label id. The result is
 * parsed with MapIdResultParser. deleteLabel does the request and fills the inherited result.
 * handleResult dismisses any progress dialog, then shows the network error toast or passes result
 * to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LabelDeleteTask extends BaseTask {

	private Activity activity;

	private String labelId;

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	public LabelDeleteTask(Activity activity, String labelId) {
		this.activity = activity;
		this.labelId = labelId;
		params = new ArrayList<NameValuePair>();
		// Both ids are fixed at construction. The doctor id comes from the application's current
		// doctor, which must be non-null.
		NameValuePair param1 = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(param1);

		NameValuePair param2 = new BasicNameValuePair("id", this.labelId);
		params.add(param2);
	}

	@Override
	protected String doInBackground(Void... params) {
		return deleteLabel(params);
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

	protected String deleteLabel(Void... params) {
		response = HttpUtil.postForm("http://s.medapp.example/client/labelSet/delete.do", this.params);
		// A server error, or a reply that parses to null, both yield "ERROR". Only a non-null
		// parse yields "SUCCESS".
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			if (result == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// On failure the listener is not called, so the caller's list keeps the label.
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
