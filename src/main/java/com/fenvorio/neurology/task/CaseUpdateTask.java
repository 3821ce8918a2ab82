/*
 * Updates an existing case by id with a form POST. The constructor collects the case id, title,
 * goodEntityIds, content, source, images, publish status and visible range, plus the current
 * doctor's id from the application. It follows CaseSubmitTask except that it sends the id, posts
 * to the update endpoint and sends no intractType field. request returns "ERROR" for an empty
 * reply, a server error or an unparsable body, and "SUCCESS" otherwise. showResult dismisses any
 * progress dialog, shows a toast on error and hands result to any listener in both cases.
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

public class CaseUpdateTask extends BaseTask{
	private final String idKey = "id";
	private final String titleKey = "title";
	private final String doctorIdKey = "doctorId";
	private final String goodEntityIdsKey = "goodEntityIds";
	private final String caseContentKey = "caseContent";
	private final String sourceKey = "source";
	private final String imagesKey = "images";
	private final String publishStatusKey = "publishStatus";
	private final String visibleRangeKey = "visibleRange";
	private Activity activity;
	private String id;
	private String title;
	private String goodEntityIds;
	private String caseContent;
	private String source;
	private String images;
	private String publishStatus;
	private String visibleRange;
	
	@Override
	protected String doInBackground(Void... params) {
		return request((Void[])params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	public CaseUpdateTask(Activity activity,String id,String title,String goodEntityIds,String caseContent,String source,String images,String publishStatus,String visibleRange) {
		this.activity = activity;
		this.id = id;
		this.title = title;
		this.goodEntityIds = goodEntityIds;
		this.caseContent = caseContent;
		this.source = source;
		this.images = images;
		this.publishStatus = publishStatus;
		this.visibleRange = visibleRange;
		params = new ArrayList<NameValuePair>();
		NameValuePair valuePair = new BasicNameValuePair(titleKey, this.title);
		params.add(valuePair);
		// The id picks which case is updated; it is the one field this task adds over
		// CaseSubmitTask.
		valuePair = new BasicNameValuePair(idKey, this.id);
		params.add(valuePair);
		// Read at construction, so a doctor must be set in the application first; a null doctor
		// throws here rather than in the background.
		valuePair = new BasicNameValuePair(doctorIdKey, EconApplication.getInstance().getDoctor().getId());
		params.add(valuePair);
		valuePair = new BasicNameValuePair(goodEntityIdsKey, this.goodEntityIds);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(caseContentKey, this.caseContent);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(sourceKey, this.source);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(imagesKey, this.images);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(publishStatusKey, this.publishStatus);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(visibleRangeKey, this.visibleRange);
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
		response = HttpUtil.postForm("http://server.example/client/intractableCase/update.do", this.params);
		if (TextUtils.isEmpty(response)) {
			return "ERROR";
		}
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		// Parsing needs parser to be set beforehand by createParser; a null parse counts as
		// failure.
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
		// Not guarded by the flag, so a listener also runs after a failed update and must handle a
		// null result.
		if (listener != null) {
			listener.onResult(result);
		}
	}


	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

}
