/*
 * Confirms an authorization record on the server by posting its id and the authorization type,
 * with an optional progress dialog. sendRequest posts to the receive endpoint and parses the reply
 * with SuccessResultParser. It returns STATUS_ERROR on a failed request or a null parse, and
 * STATUS_SUCCESS otherwise. handleResult dismisses the dialog, shows the network error toast on
 * error, and on success calls the listener before toasting the server's content text.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SuccessResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 确认授权记录任务类
 * 
 *
 */
public class ReceiveAuthorizeTask extends BaseTask {

	/**
	 * 当前的Activity
	 */
	private Activity activity;
	
	/**
	 * 授权记录ID
	 */
	private String recordId;
	
	/**
	 * 授权类型
	 */
	private String authorizeType;
	
	
	/**
	 * 构造方法
	 * @param activity
	 */
	public ReceiveAuthorizeTask(Activity activity, String recordId, String authorizeType) {
		this.activity = activity;
		this.recordId = recordId;
		this.authorizeType = authorizeType;
		
		
		// The form carries two fields in this order: id holds the record id and type holds the
		// authorization type.
		params = new ArrayList<NameValuePair>();

		// 授权记录ID
		BasicNameValuePair idPair = new BasicNameValuePair("id", recordId);
		params.add(idPair);
		
		// 授权类型
		BasicNameValuePair typePair = new BasicNameValuePair("type", authorizeType);
		params.add(typePair);
		
	}

	@Override
	protected void onPreExecute() {

		if (isShowProgress()) {
			// 创建进度框
			progressDialog = DialogFactory.createProgressDialog(activity);

			progressDialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return sendRequest();
	}

	@Override
	protected void onPostExecute(String result) {

		// 处理结果
		handleResult(result);
	}

	@Override
	protected void createParser() {

		// 创建基础信息解析器
		parser = new SuccessResultParser();
	}

	/**
	 * 发送http请求
	 * @return
	 */
	protected String sendRequest(Void... arg0) {
		// 获取url
		String url = SERVER_HOST + URL_RECEIVE_AUTHORIZE;

		// 发送请求
		response = HttpUtil.postForm(url, params);

		// 请求失败
		if (HttpUtil.isErrorResult(response)) {
			return STATUS_ERROR;
		} else {
			// 解析结果
			result = parser.parse(response);

			// 是否出错
			if (result == null) {

				// A null parse is reported as STATUS_ERROR, so handleResult's success branch
				// always sees a non-null result.
				return STATUS_ERROR;
			} else {
				return STATUS_SUCCESS;
			}
		}

	}

	/**
	 * 处理结果
	 * @param status
	 */
	protected void handleResult(String status) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The dialog has already been closed above, so only the toast or the listener call differs
		// between the two outcomes.
		if (STATUS_ERROR.equals(status)) {

			// 提示网络错误信息
			showToast(activity, activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);

		} else {
			// The listener runs before the confirmation toast. Code in the listener that finishes
			// the Activity therefore runs before the toast is shown with that Activity as its
			// context.
			if (listener != null) {
				listener.onResult(result);
			}
			if (result != null) {
				showToast(activity, this.result.getContent(),
						Toast.LENGTH_SHORT);

			}

		}
	}
}
