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

public class LabelSaveTask extends BaseTask {

	private Activity activity;

	private String labelName;

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	public LabelSaveTask(Activity activity, String labelName) {
		this.activity = activity;
		this.labelName = labelName;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(param1);

		NameValuePair param2 = new BasicNameValuePair("userId", EconApplication.getInstance().getDoctor().getUserId());
		params.add(param2);
		
		NameValuePair param3 = new BasicNameValuePair("labelName", this.labelName);
		params.add(param3);
	}

	@Override
	protected String doInBackground(Void... params) {
		return saveLabel(params);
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

	protected String saveLabel(Void... params) {
		response = HttpUtil.postForm("http://s.medapp.example" + URL_SAVE_LABEL_SET, this.params);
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
