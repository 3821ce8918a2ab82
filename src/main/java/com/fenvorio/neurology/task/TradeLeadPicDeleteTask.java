/*
 * Deletes one uploaded picture by posting its id and reports the parsed reply. onPreExecute may
 * show a progress dialog, and doInBackground runs deletePic. handleResult dismisses the dialog,
 * then either shows the network error toast or, on success, passes the bean stored in the
 * inherited result field to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TradeLeadPicDeleteTask extends BaseTask {

	private final String keyId = "id";

	private Activity activity;

	private String picId;

	public TradeLeadPicDeleteTask(Activity activity, String picId) {
		this.activity = activity;
		this.picId = picId;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyId, this.picId);
		params.add(pair);
	}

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
		return this.deletePic(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	protected String deletePic(Void... v) {
		String result;

		response = HttpUtil.postForm(
				"http://s.clinic.example/client/trade_leads_pic/delete.do",
				params);

		// An HTTP error and a null parse both yield "ERROR", and handleResult calls the listener
		// only on success, so the listener never receives a null bean.
		if (HttpUtil.isErrorResult(response))
			result = "ERROR";
		else {
			this.result = parser.parse(response);
			if (this.result == null)
				result = "ERROR";
			else
				result = "SUCCESS";
		}

		return result;
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if ("ERROR".equals(result))
			this.showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		else {
			if (getListener() != null)
				getListener().onResult(this.result);
		}
	}
}
