/*
 * Runs one of three patient queries, chosen by which constructor is used: a paged patient list, a
 * patient looked up by ID, or a given doctor's record for one patient. Each constructor sets
 * requestType and builds its own form fields. createParser and doInBackground switch on
 * requestType to pick the parser and the endpoint. onPostExecute passes either patientList or
 * baseBean to the listener. Only an error reply yields ERROR; a null parse still reports SUCCESS,
 * and the listener receives null.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.parser.PatientDemographicParser;
import com.fenvorio.neurology.parser.PatientListParser;
import com.fenvorio.neurology.parser.PatientParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientQueryTask extends BaseTask {

	private Activity activity;
	private String startIndex;
	private PatientListBean patientList;
	/**
	 * Holds the single-patient result for request types 2 and 3.
	 */
	private BaseBean baseBean;

	private String patientId;

	private String tagIds; // 病例筛选字段，ID字符串
	private String patientName; // 按患者姓名查询
	private String primarySymptom; // 按主症查询
	private String beginAge; // 起始年龄
	private String endAge; // 终止年龄
	private String sex; // 性别
	private String orderParam; // 排序方式
	private String projectId; // 所选项目ID
	private String targetPatientId;

	/*
	 * 0 不发送任何请求 1：向服务器请求获取病例列表 2：向服务器请求获取患者信息 3：向服务器请求获取医生名下单个患者信息
	 */
	private int requestType = 0;

	/**
	 * The short list query sends pageStart unchanged as pageNumber, whereas the filtered
	 * constructor sends a computed start offset and a pageSize.
	 */
	public PatientQueryTask(Activity activity, String pageStart) {
		requestType = 1;
		this.activity = activity;
		this.startIndex = pageStart;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("pageNumber", startIndex);
		params.add(pair);
	}

	public PatientQueryTask(Activity activity, String type, String extra,
			String patientId) {
		// Type 2 posts doctorId and patientId to the getById endpoint and parses the reply with
		// PatientParser.
		requestType = 2;
		this.activity = activity;
		this.targetPatientId = patientId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("patientId", targetPatientId);
		params.add(pair);
	}

	public PatientQueryTask(int queryRange, Activity activity,
			String patientId, String doctorId) {
		// Unlike the other constructors, this one takes doctorId from the caller rather than from
		// the logged-in doctor, so the record of a doctor other than the current one can be
		// requested.
		requestType = 3;
		this.activity = activity;
		this.patientId = patientId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				doctorId);
		params.add(pair);
		pair = new BasicNameValuePair("patientId", this.patientId);
		params.add(pair);
	}

	public PatientQueryTask(Activity activity, String patientName,
			String tagIds, int pageNumber, String primarySymptom,
			String beginAge, String endAge, String sex, String orderParam,
			String projectId) {
		requestType = 1;
		this.activity = activity;
		// pageNumber 2 becomes start "20", with pageSize fixed at 10; this form also sends
		// orderParam, which the short constructor omits.
		this.startIndex = String.valueOf(pageNumber * 10);
		this.tagIds = tagIds;
		this.patientName = patientName;
		this.primarySymptom = primarySymptom;
		this.beginAge = beginAge;
		this.endAge = endAge;
		this.sex = sex;
		this.orderParam = orderParam;
		this.projectId = projectId;
		params = new ArrayList<NameValuePair>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair("patientName", this.patientName);
		params.add(pair);
		pair = new BasicNameValuePair("tagIds", this.tagIds);
		params.add(pair);
		pair = new BasicNameValuePair("start", startIndex);
		params.add(pair);
		pair = new BasicNameValuePair("pageSize", "10");
		params.add(pair);
		pair = new BasicNameValuePair("primarySymptom", this.primarySymptom);
		params.add(pair);
		pair = new BasicNameValuePair("beginAge", this.beginAge);
		params.add(pair);
		pair = new BasicNameValuePair("endAge", this.endAge);
		params.add(pair);
		pair = new BasicNameValuePair("sex", this.sex);
		params.add(pair);
		pair = new BasicNameValuePair("orderParam", this.orderParam);
		params.add(pair);
		pair = new BasicNameValuePair("projectId", this.projectId);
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
	protected String doInBackground(Void... paramses) {
		// The branch order matches createParser, so adding a request type means updating a
		// constructor, this chain, the parse step and createParser together.
		if (requestType == 1) {
			response = HttpUtil.postForm("https://api.example/client/doctorPatient/listByConditionPageV24.do", params);
		} else if (requestType == 2) {
			response = HttpUtil.postForm("https://api.example/client/patient/getById.do", params);
		} else if (requestType == 3) {
			response = HttpUtil
					.postForm("https://api.example/client/doctorPatient/getSingleDoctorPatient.do", params);
		}

		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		if (requestType == 1) {
			// Type 1 results go to patientList through a cast that expects PatientListParser
			// output; types 2 and 3 keep the bean uncast in baseBean.
			patientList = (PatientListBean) parser.parse(response);
		} else if (requestType == 2 || requestType == 3) {
			baseBean = parser.parse(response);
		}
		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String result) {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else if (getListener() != null) {
			// requestType selects which field holds this call's result, so it must still hold the
			// value the constructor set.
			if (requestType == 1) {
				getListener().onComplete(patientList);
			} else if (requestType == 2 || requestType == 3 || requestType == 4) {
				getListener().onComplete(baseBean);
			}
		}
	}

	@Override
	protected void createParser() {
		// requestType must already be set when this runs, because the choice of parser depends on
		// it.
		if (requestType == 1) {
			parser = new PatientListParser();
		} else if (requestType == 2) {
			parser = new PatientParser();
		} else if (requestType == 3) {
			parser = new PatientDemographicParser();
		}

	}
}
