/*
 * Saves a course-of-disease record, or updates a project's course attachment, by posting a form
 * and parsing an id-style reply. The chosen constructor decides both the form fields and the
 * endpoint. The four-argument constructor sets uploadMode to 1 and sends infoId, remark and
 * picIdString, while the two longer ones send the full record and differ only in the relationType
 * they add. onPreExecute may show a progress dialog, and doInBackground calls saveCourseDisease.
 * onPostExecute hands its "SUCCESS" or "ERROR" string to handleResult, which reads the parsed bean
 * left in the inherited result field.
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

public class CourseDiseaseSaveTask extends BaseTask {

	private final String keyId = "id";
	private final String keyRelationId = "relationId";

	private final String keyCourseDiseaseTime = "courseDiseaseTime";
	private final String keyCourseDiseaseType = "courseDiseaseType";
	private final String keyRemark = "remark";

	private final String keyPicIdString = "picIdString";
	private final String keyRelationType = "relationType";

	private Activity activity;

	private String id;
	private String relationId;

	private String courseDiseaseTime;
	private String courseDiseaseType;
	private String remark;
	private String picIdString;

	private String infoId;
	// 为 1 时更新项目病程附件，否则保存病程记录
	private int uploadMode = 0;

	/**
	 * uploadMode is set to 1 only here; both other constructors keep the default 0 and so post to
	 * the save endpoint.
	 */
	public CourseDiseaseSaveTask(Activity activity, String infoId,
			String remark, String picIdString) {
		uploadMode = 1;
		this.activity = activity;
		this.infoId = infoId;
		this.remark = remark;
		this.picIdString = picIdString;
		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("infoId", this.infoId);
		params.add(pair);
		pair = new BasicNameValuePair(keyRemark, this.remark);
		params.add(pair);
		pair = new BasicNameValuePair(keyPicIdString, this.picIdString);
		params.add(pair);
	}

	/**
	 * Tags the record with relationType "doctorPatient"; the overload with a trailing int sends
	 * the same seven fields but tags the record "courseDisease".
	 */
	public CourseDiseaseSaveTask(Activity activity, String id,
			String relationId, String courseDiseaseTime,
			String courseDiseaseType, String remark, String picIdString) {
		this.activity = activity;
		this.id = id;
		this.relationId = relationId;
		this.courseDiseaseTime = courseDiseaseTime;
		this.courseDiseaseType = courseDiseaseType;
		this.remark = remark;
		this.picIdString = picIdString;
		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyId, this.id);
		params.add(pair);
		pair = new BasicNameValuePair(keyRelationId, this.relationId);
		params.add(pair);
		pair = new BasicNameValuePair(keyCourseDiseaseTime,
				this.courseDiseaseTime);
		params.add(pair);
		pair = new BasicNameValuePair(keyCourseDiseaseType,
				this.courseDiseaseType);
		params.add(pair);
		pair = new BasicNameValuePair(keyRemark, this.remark);
		params.add(pair);
		pair = new BasicNameValuePair(keyPicIdString, this.picIdString);
		params.add(pair);
		pair = new BasicNameValuePair(keyRelationType, "doctorPatient");
		params.add(pair);
	}

	/**
	 * Builds the same seven fields as the previous constructor, in the same order, except that
	 * relationType is "courseDisease".
	 */
	public CourseDiseaseSaveTask(Activity activity, String id,
			String relationId, String courseDiseaseTime,
			String courseDiseaseType, String remark, String picIdString,
			int index) {
		this.activity = activity;
		this.id = id;
		this.relationId = relationId;
		this.courseDiseaseTime = courseDiseaseTime;
		this.courseDiseaseType = courseDiseaseType;
		this.remark = remark;
		this.picIdString = picIdString;
		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyId, this.id);
		params.add(pair);
		pair = new BasicNameValuePair(keyRelationId, this.relationId);
		params.add(pair);
		pair = new BasicNameValuePair(keyCourseDiseaseTime,
				this.courseDiseaseTime);
		params.add(pair);
		pair = new BasicNameValuePair(keyCourseDiseaseType,
				this.courseDiseaseType);
		params.add(pair);
		pair = new BasicNameValuePair(keyRemark, this.remark);
		params.add(pair);
		pair = new BasicNameValuePair(keyPicIdString, this.picIdString);
		params.add(pair);
		pair = new BasicNameValuePair(keyRelationType, "courseDisease");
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
		return this.saveCourseDisease(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	protected String saveCourseDisease(Void... v) {
		String result;

		// uploadMode picks the endpoint, and the constructor that set the mode also built the
		// matching form, so mode and params must stay paired.
		if (uploadMode == 1) {
			response = HttpUtil.postForm(
					"http://s.clinic.example/client/trade_leads_pic/updateProjectCourseAtt.do",
					params);
		} else {
			response = HttpUtil.postForm(
					"http://s.clinic.example/client/courseDisease/save.do",
					params);
		}

		// An HTTP error and a null parse both yield "ERROR"; this.result holds a fresh bean only
		// when parsing ran.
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

	/**
	 * Unlike the chat and picture tasks, this task calls the listener only on success, so the
	 * listener always receives a non-null bean; on failure the user sees only the network error
	 * toast.
	 */
	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if ("ERROR".equals(result))
			this.showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		else {
			if (getListener() != null) {
				getListener().onResult(this.result);
			}
		}
	}

}
