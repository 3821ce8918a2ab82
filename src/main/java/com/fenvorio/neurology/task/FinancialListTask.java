/*
 * Loads one page of the doctor's cash-flow records, either received or paid, and passes the parsed
 * list to the listener. The constructor turns the page index into a start offset. listType selects
 * the endpoint in the background step. On completion any progress dialog is dismissed and a toast
 * reports an ERROR, otherwise the listener gets the result. Finally the superclass onPostExecute
 * runs.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MoneyManagerListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用途：获取现金流列表
 * 
 */
public class FinancialListTask extends BaseTask {

	private Activity activity;
	private int pageIndex;
	/**
	 * Page size is fixed at 10 and feeds both the start offset and the pageSize parameter.
	 */
	private int pageSize = 10;
	private String listType;

	public FinancialListTask(String listType, int pageIndex, Activity activity) {
		this.activity = activity;
		// pageIndex is zero-based and becomes the start offset below: index 0 gives start 0, and
		// index 3 gives 3 * 10 = 30.
		this.pageIndex = pageIndex;
		this.listType = listType;

		params = new ArrayList<NameValuePair>();

		// 设置医生ID
		BasicNameValuePair pair = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(pair);

		// 设置起始位置
		pair = new BasicNameValuePair("start", String.valueOf(this.pageIndex
				* pageSize));
		params.add(pair);

		// 每页显示的个数
		pair = new BasicNameValuePair("pageSize", String.valueOf(pageSize));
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
		return loadFinancialList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MoneyManagerListParser();
	}

	/**
	 * 加载现金流列表
	 * 
	 * @param params
	 * @return
	 */
	protected String loadFinancialList(Void... params) {

		// "0" requests the received list and "1" the paid list; any other value posts nothing, and
		// the check below reads the response field unchanged.
		if ("0".equals(listType)) {
			this.response = HttpUtil
					.postForm(
							"http://s.medapp.example/client/financialManagement/getReceiveList.do",
							this.params);
		} else if ("1".equals(listType)) {
			this.response = HttpUtil
					.postForm(
							"http://s.medapp.example/client/financialManagement/getPayList.do",
							this.params);
		}

		// An error response and a null parse both give ERROR, and the listener is then skipped.
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		} else {
			this.result = this.parser.parse(this.response);
			if (this.result == null) {
				return "ERROR";
			} else {
				return "SUCCESS";
			}
		}
	}

	protected void handleResult(String resultStr) {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(resultStr)) {
			// 提示网络错误
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}

		super.onPostExecute(resultStr);
	}
}
