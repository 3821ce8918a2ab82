/*
 * Requests the first page of the doctor's labels, posting doctorId with start 0 and pageSize 100.
 * The reply is parsed by LableListParser. fetchLabelPage fills the inherited result. handleResult
 * first runs the base completion, then dismisses the dialog and either toasts the network error or
 * passes result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.LableListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LabelPageTask extends BaseTask {

	private Activity activity;

	@Override
	protected void createParser() {
		parser = new LableListParser();
	}

	public LabelPageTask(Activity activity) {
		this.activity = activity;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(param1);

		// The page is fixed at offset 0 with 100 rows, so a doctor with 150 labels receives only
		// the first 100.
		NameValuePair param2 = new BasicNameValuePair("pageSize", "100");			//每页显示记录数
		params.add(param2);

		NameValuePair param3 = new BasicNameValuePair("start", "0");
		params.add(param3);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchLabelPage(params);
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

	protected String fetchLabelPage(Void... params) {
		response = HttpUtil.postForm("http://s.medapp.example/client/labelSet/labelSetList.do", this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// A null parse is treated like a network failure.
			if (result == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String result) {
		// Unlike the sibling tasks, the base onPostExecute runs here before the dialog closes and
		// before the listener is notified.
		super.onPostExecute(result);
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
