/*
 * Posts a new comment on a case. The constructor packs the case id, the current doctor's id, the
 * anonymous flag and the text into form params. request sends them to the save endpoint and parses
 * the reply with MapIdResultParser. An empty reply, a server error or a failed parse all map to
 * the "ERROR" flag, which adds a toast before showResult still calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CaseCommentSaveTask extends BaseTask{
	private final String caseIdKey = "intractableCaseId";
	private final String doctorIdKey = "doctorId";
	private final String anonymousKey = "anonymous";
	/**
	 * This exact key is the field name sent for the comment text, so renaming it changes what the
	 * server receives.
	 */
	private final String contentsKey = "cotents";
	private Activity activity;
	private String caseId;
	private String anonymous;
	private String contents;

	@Override
	protected String doInBackground(Void... params) {
		return request((Void[])params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	public CaseCommentSaveTask(Activity activity,String caseId,String anonymous,String contents) {
		this.activity = activity;
		this.caseId = caseId;
		this.anonymous = anonymous;
		this.contents = contents;
		params = new ArrayList<NameValuePair>();
		NameValuePair valuePair = new BasicNameValuePair(caseIdKey, this.caseId);
		params.add(valuePair);
		// Read at construction, so a doctor must be set in the application before this task is
		// built.
		valuePair = new BasicNameValuePair(doctorIdKey, EconApplication.getInstance().getDoctor().getId());
		params.add(valuePair);
		valuePair = new BasicNameValuePair(anonymousKey, this.anonymous);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(contentsKey, this.contents);
		params.add(valuePair);
	}
	
	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	protected String request(Void... params){
		response = HttpUtil.postForm("http://server.example/client/intractableCaseComment/save.do", this.params);
		if (TextUtils.isEmpty(response)) {
			return "ERROR";
		}
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		if (result == null) {
			return "ERROR";
		}
		return "SUCCESS";
	}
	protected void showResult(String errorFlag){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if("ERROR".equals(errorFlag)){
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		}
		// Reached on failure as well, so the listener may see a null result and has to handle it.
		if (listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

}
