/*
 * Posts an order's content, diagnosis id, price and order ids to the Alipay signing service in the
 * background step and hands the parsed signature result to the listener. The constructor builds
 * the form parameters once. onPreExecute may show a progress dialog. doInBackground posts the form
 * and stores the parsed reply in the shared result field. onPostExecute dismisses the dialog,
 * shows a network-error toast on ERROR and then notifies the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SignResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发送支付宝定单支付请求
 * 
 */
public class AlipaySignTask extends BaseTask {

	private Activity activity;
	private String content;
	private String diagnosisId;
	private String price;
	private String orderIds;

	public AlipaySignTask(String content, String price, String diagnosisId,
			String orderIds, Activity activity) {
		this.content = content;
		this.activity = activity;
		this.diagnosisId = diagnosisId;
		this.price = price;
		this.orderIds = orderIds;

		// The parameter list is built once here, and the server receives the order ids under the
		// key ddIds.
		params = new ArrayList<NameValuePair>();
		
		BasicNameValuePair pair = new BasicNameValuePair("content", this.content);
		params.add(pair);
		
		pair = new BasicNameValuePair("diagnosisId", this.diagnosisId);
		params.add(pair);
		
		pair = new BasicNameValuePair("price", this.price);
		params.add(pair);
		
		pair = new BasicNameValuePair("ddIds",
				this.orderIds);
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
		return signAlipay(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new SignResultParser();
	}

	/**
	 * 加载支付宝签名信息
	 * 
	 * @param params
	 * @return
	 */
	protected String signAlipay(Void... params) {

		this.response = HttpUtil.postForm(
				"http://s.medapp.example/client/alipay/sign.do",
				this.params);

		// Only an error response yields ERROR; a reply the parser turns into null still returns
		// SUCCESS.
		if (HttpUtil.isErrorResult(this.response)) {
			return "ERROR";
		} else {
			this.result = this.parser.parse(this.response);
			return "SUCCESS";
		}
	}

	protected void handleResult(String resultStr) {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if ("ERROR".equals(resultStr)) {
			// 提示网络错误
			showToast(EconApplication.getInstance(), EconApplication.getInstance()
					.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);

		}
		// The listener is called on both outcomes; after ERROR it receives whatever result holds,
		// since this task assigned nothing to it on that path.
		if (listener != null) {
			listener.onResult(this.result);
		}
	}
}
