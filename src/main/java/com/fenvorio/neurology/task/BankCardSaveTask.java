/*
 * Creates or edits a bank card for the current user, choosing the endpoint from an operation code.
 * The constructor stores the card fields and builds the shared form parameters. For code "1" the
 * background step posts them to the save service. For code "2" it first appends the card id and
 * posts to the update service. The parsed id result then reaches the listener, or a toast reports
 * failure.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BankCardSaveTask extends BaseTask {
	private Activity activity;

	private String accountName;

	private String accountNum;

	private String bankName;

	private String cardId;

	// 修改：2-------保存：1
	private String operationType;

	public BankCardSaveTask(Activity activity, String accountName,
			String accountNum, String bankName, String cardId,
			String operationType) {
		BasicNameValuePair pair;

		this.activity = activity;
		this.accountName = accountName;
		this.accountNum = accountNum;
		this.bankName = bankName;
		this.operationType = operationType;
		this.cardId = cardId;

		// createUserId, accountName, accountNum and bankName go to both services; the card id is
		// left out here and added only on the update path.
		params = new ArrayList<NameValuePair>();

		// 创建者ID
		pair = new BasicNameValuePair("createUserId", EconApplication
				.getInstance().getDoctor().getUserId());
		params.add(pair);

		// 开户行姓名
		pair = new BasicNameValuePair("accountName", accountName);
		params.add(pair);

		// 账号
		pair = new BasicNameValuePair("accountNum", accountNum);
		params.add(pair);

		// 开户行名称
		pair = new BasicNameValuePair("bankName", bankName);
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
		return saveBankCard(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	/**
	 * 保存或修改银行卡
	 * 
	 * @param params
	 * @return
	 */
	protected String saveBankCard(Void... params) {
		BasicNameValuePair pair;
		// Example: operationType "1" posts four pairs to save, and "2" posts five with id last.
		// With any other value neither branch posts, and the check below reads the response field
		// unchanged.
		if ("1".equals(operationType)) {
			this.response = HttpUtil.postForm(
					"http://s.medapp.example/client/bankCard/save.do",
					this.params);
		} else if ("2".equals(operationType)) {
			// 修改银行卡
			pair = new BasicNameValuePair("id", cardId);
			// The id pair is appended to the list built in the constructor, and only on this path.
			this.params.add(pair);
			this.response = HttpUtil.postForm(
					"http://s.medapp.example/client/bankCard/update.do",
					this.params);
		}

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

		// The dialog is dismissed before the toast or the listener callback, so it closes on both
		// outcomes.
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
	}
}
