/*
 * Asks the server for a payment signature for a consultation and reports the outcome through
 * TaskStatusCallback. The setters supply the type, consultation id, price, doctor ids and order
 * number, which are sent together as one form POST. SignResultParser parses the reply, and only
 * its success flag decides what the callback receives.
 */
package com.fenvorio.neurology.task;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SignResultParser;
import com.fenvorio.neurology.util.BaseConstants;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付会诊费用：向服务端申请所选医生的支付签名（同 AlipaySignTask 的接口），支付宝客户端不在本应用中
 */
public class GroupConsultationPayTask extends BaseTask {

	private String doctors;
	private String orderNum;
	private String price;
	private String consuId;
	private String type;
	private TaskStatusCallback statusListener;

	/**
	 * 所选医生 id，以逗号连接
	 */
	public void setDoctors(String doctors) {
		this.doctors = doctors;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 会诊申请 id
	 */
	public void setConsuId(String consuId) {
		this.consuId = consuId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setListener(TaskStatusCallback statusListener) {
		this.statusListener = statusListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A null listener is skipped here and again in onPostExecute.
		if (statusListener != null) {
			statusListener.onTaskStarted();
		}
	}

	@Override
	protected String doInBackground(Void... args) {
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", type));
		params.add(new BasicNameValuePair("diagnosisId", consuId));
		params.add(new BasicNameValuePair("price", price));
		params.add(new BasicNameValuePair("ddIds", doctors));
		params.add(new BasicNameValuePair("orderNum", orderNum));
		response = HttpUtil.postForm("http://s.medapp.example/client/alipay/sign.do", params);
		// Network errors and replies that SignResultParser cannot parse both end as ERROR.
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		return result == null ? "ERROR" : "SUCCESS";
	}

	@Override
	protected void onPostExecute(String status) {
		if (statusListener == null) {
			return;
		}
		if ("ERROR".equals(status)) {
			statusListener.onTaskPostExecute(-1, false,
					EconApplication.getInstance().getString(R.string.netErrorMsgStr));
		} else {
			// The server must return the exact string true. A successful call passes a null
			// message, and a refused one passes the fixed payment-failed text.
			boolean success = "true".equals(result.getSuccess());
			statusListener.onTaskPostExecute(success ? BaseConstants.RESULT_SUCCESS : -1, success,
					success ? null : "支付失败");
		}
	}

	@Override
	protected void createParser() {
		parser = new SignResultParser();
	}
}
