/*
 * Fetches one page of cases and picks the server list by listType: "all", "dept" and "my" each
 * post the same form params to a different endpoint. The constructor always sends title,
 * orderParam, start and a page size of 10. It adds doctorId and deptId only when they are
 * non-empty. The reply is parsed with DifficultCasesListParser into result. showResult closes any
 * progress dialog, shows a toast on error and passes result to any listener whatever the flag.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.DifficultCasesListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IntractableCaseListTask extends BaseTask{
	private final String titleKey = "title";
	private final String doctorIdKey = "doctorId";
	private final String orderParamKey = "orderParam";
	private final String startKey = "start";
	private final String pageSizeKey = "pageSize";
	private final String defaultPageSize = "10";
	private Activity activity;
	//标题
	private String title;
	//排序方式
	private String orderParam;
	//起始点
	private int start;
	//医生id
	private String doctorId;
	//科室id
	private String deptId;
	//列表类型
	private String listType;
	
	@Override
	protected String doInBackground(Void... params) {
		return request((Void[])params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	public IntractableCaseListTask(Activity activity,String title,String orderParam,int start,String doctorId,String deptId,String listType) {
		this.activity = activity;
		this.title = title;
		this.orderParam = orderParam;
		this.start = start;
		this.doctorId = doctorId;
		this.deptId = deptId;
		// listType is not sent as a field; request only uses it to choose the endpoint.
		this.listType = listType;
		params = new ArrayList<NameValuePair>();
		NameValuePair valuePair = new BasicNameValuePair(titleKey, this.title);
		params.add(valuePair);
		valuePair = new BasicNameValuePair(orderParamKey,this.orderParam);
		params.add(valuePair);
		// For example, start 30 goes out as "30" with pageSize "10"; the page size cannot be set
		// by the caller.
		valuePair = new BasicNameValuePair(startKey,String.valueOf(this.start));
		params.add(valuePair);
		valuePair = new BasicNameValuePair(pageSizeKey, defaultPageSize);
		params.add(valuePair);
		// Empty or null ids are left out entirely rather than sent as blank fields. For example, a
		// call with deptId "" sends only title, orderParam, start, pageSize and doctorId.
		if(!TextUtils.isEmpty(this.doctorId)){
			valuePair = new BasicNameValuePair(doctorIdKey,this.doctorId);
			params.add(valuePair);
		}
		if(!TextUtils.isEmpty(this.deptId)){
			valuePair = new BasicNameValuePair("deptId", this.deptId);
			params.add(valuePair);
		}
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
		// The literal comes first in each equals call, so a null listType gives false here instead
		// of throwing.
		if("all".equals(listType)){
			response = HttpUtil.postForm("http://server.example/client/intractableCase/listPublicIntractableCase.do", this.params);
		}else if("dept".equals(listType)){
			response = HttpUtil.postForm("http://server.example/client/intractableCase/listDeptIntractableCase.do", this.params);
		}else if("my".equals(listType)){
			response = HttpUtil.postForm("http://server.example/client/intractableCase/pageIntractableCase.do", this.params);
		}
		
		// This check covers a null or empty reply from whichever endpoint ran.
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
		if (listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	protected void createParser() {
		parser = new DifficultCasesListParser();
	}

}
