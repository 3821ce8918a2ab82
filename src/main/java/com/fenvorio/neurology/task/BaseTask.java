/*
 * Serves as the shared base for network request tasks: a subclass builds its form params in its
 * constructor, then the UI-thread onPreExecute here calls createParser so that parser is ready
 * before the background request runs. The subclass then stores the raw reply text in response and
 * the parsed bean in result for its own post-execute handling. The fields are protected so
 * subclasses read and write them directly. The progress flag defaults to true, so a dialog is
 * shown unless setShowProgress(false) is called before execute.
 */
package com.fenvorio.neurology.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.parser.BaseParser;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * @ClassName: BaseTask.java
 * @Description: 网络请求异步任务基类
 */
public abstract class BaseTask extends AsyncTask<Void, Void, String> implements
		Requestable {
	// 返回请求的消息字符串
	protected String response;
	// 回调接口
	protected ResultListener listener;
	// parser
	protected BaseParser parser;
	// params
	protected List<NameValuePair> params;
	// 结果对象Bean
	protected BaseBean result;
	// progress dialog
	protected Dialog progressDialog;
	/**
	 * 是否显示等待对话框
	 */
	private boolean showProgress = true;

	@Override
	protected void onPreExecute() {
		// 构造parser
		createParser();
		super.onPreExecute();
	}

	/**
	 * 
	 * @Title: showToast
	 * @Description: 信息提示
	 * @param duration 0: short time msg; 1: long time msg;
	 * @return void
	 */
	public void showToast(Context context, String message, int duration) {
		// Maps 0 to short and 1 to long, and any other value falls back to short. The tasks pass
		// Toast.LENGTH_LONG, which is 1, so they get a long toast.
		switch (duration) {
		case 0:
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	protected String getResponse() {
		return response;
	}

	protected void setResponse(String response) {
		this.response = response;
	}

	public ResultListener getListener() {
		return listener;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	/**
	 * @Title: createParser
	 * @Description: 创建parser对象
	 * @return void
	 */
	protected abstract void createParser();

	/**
	 * 是否显示进度条对话框
	 */
	public boolean isShowProgress() {
		return showProgress;
	}

	/**
	 * 设置是否显示进度条对话框
	 * 
	 * @param showProgress
	 */
	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}
}
