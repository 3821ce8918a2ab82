/*
 * Fetches the doctor's label set and hands the listener a LableListBean. The reply is parsed by
 * hand: the "rows" field is read as a string and turned into LableBean objects by fastjson. There
 * are two constructors. One sends only doctorId; the other adds patientId and labelIds. Both post
 * to the same endpoint. fetchLabels stores the list in labels, and handleResult wraps it for the
 * listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelListTask extends BaseTask {

	private Activity activity;

	private LableListBean labelList;

	private List<LableBean> labels;
	
	private String patientId;
	
	private String labelIds;

	/**
	 * Nothing is set up here, because fetchLabels never uses the inherited parser.
	 */
	@Override
	protected void createParser() {
	}

	public LabelListTask(Activity activity) {
		this.activity = activity;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(param1);
	}

	/**
	 * Same request plus the patient and the comma-free or comma-separated label ids as given. Null
	 * values are still added as pairs.
	 */
	public LabelListTask(Activity activity, String patientId, String labelIds) {
		this.activity = activity;
		this.patientId = patientId;
		this.labelIds = labelIds;
		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(param1);
		
		NameValuePair param2 = new BasicNameValuePair("patientId",
				this.patientId);
		params.add(param2);
		
		NameValuePair param3 = new BasicNameValuePair("labelIds",
				this.labelIds);
		params.add(param3);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchLabels(params);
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

	protected String fetchLabels(Void... params) {
		response = HttpUtil.postForm("http://s.medapp.example/client/labelSet/labelSetList.do", this.params);
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			 try {
				JSONObject jsonobj = new JSONObject(response);
				// getString throws JSONException when "rows" is absent, e.g. for a body like
				// {"total":0}.
				String jsonArray = jsonobj.getString("rows");
				labels = JSON.parseArray(jsonArray, LableBean.class);
				return "SUCCESS";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached only after a JSONException. A null status is not "ERROR", so handleResult goes
		// on as if it succeeded.
		return null;
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only the literal "ERROR" counts as failure. "SUCCESS" and null both reach the listener.
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				// A fresh bean is built for each callback. Labels are set only when the list is
				// non-empty, so an empty array and an unparsed reply look the same to the
				// listener.
				labelList = new LableListBean();
				if (labels != null && labels.size() > 0) {
					labelList.setLableBeans(labels);
				}
				listener.onResult(labelList);
			}
		}

	}

}
