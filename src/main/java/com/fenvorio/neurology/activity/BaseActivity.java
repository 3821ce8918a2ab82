/*
 * Base activity that registers each instance with EconApplication in onCreate and provides toast
 * helpers, a lazily created progress dialog and a two-press exit guard. The exit guard uses a
 * static flag, so every instance shares it. The many protected hooks declared at the end all have
 * empty bodies.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;

/**
 * @Description 所有界面的基类：登记到 EconApplication 的界面列表，提供提示、进度框、再按一次退出和空的初始化钩子。
 * 钩子由子类在 setContentView 之后自己调用，这里不调用。
 */
public class BaseActivity extends FragmentActivity {

	// 再按一次退出：第一次按下后置为 true，由 ResetFlagTask 到时复位
	public static boolean clickLocked;
	// 网络请求的返回内容
	protected String response;
	// 网络请求的参数
	protected List<NameValuePair> requestParams;
	// 进度对话框
	protected Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework requires the superclass onCreate call. Registration follows it, so
		// EconApplication can reach this activity later.
		super.onCreate(savedInstanceState);
		// 登记界面，退出程序时一并关闭
		EconApplication.getInstance().addActivity(this);
	}

	/**
	 * @Description: 信息提示
	 * @param duration 0: short time msg; 1: long time msg;
	 */
	public void showToast(Context context, String message, int duration) {
		// 0 maps to short and 1 maps to long, and any other value falls back to short.
		// Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so the Toast constants select the matching
		// case.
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

	public void showToast(String message) {
		// Uses the activity itself as the context and always shows the short duration.
		showToast(this, message, Toast.LENGTH_SHORT);
	}

	/**
	 * @Description: 显示进度对话框
	 */
	public void showProgress() {
		// The dialog is built on the first call and reused afterwards, so repeated calls show the
		// same instance.
		if (progressDialog == null) {
			progressDialog = DialogFactory.createProgressDialog(this);
		}
		progressDialog.show();
	}

	/**
	 * @Description: 关闭进度对话框
	 */
	public void dismissDialog() {
		// Does nothing if showProgress was never called or the dialog is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * @Description: 再按一次退出程序
	 * @param seconds 两次按键的间隔（秒）
	 */
	public void exitApp(int seconds) {
		// clickLocked is static, so a first press on any screen arms the exit for all screens. For
		// example, exitApp(2) arms it and schedules ResetFlagTask 2000 ms later, and a second call
		// before that exits the whole app.
		if (!clickLocked) {
			clickLocked = true;
			showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT);
			// Each first press creates a new Timer. Seconds are multiplied by 1000 because
			// schedule takes milliseconds.
			new Timer().schedule(new ResetFlagTask(this), seconds * 1000);
		} else {
			EconApplication.getInstance().exitApp();
		}
	}

	/**
	 * 界面里的网络请求，结果写回界面的 response
	 */
	public abstract class NetworkTask extends AsyncTask {
	}

	/**
	 * This hook and every one below it has an empty body, so a subclass that calls one without
	 * overriding it gets no effect.
	 */
	protected void initViews() {
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListeners() {
	}

	protected void initListener() {
	}

	protected void initDialog() {
	}

	protected void initEvents() {
	}

	protected void setListeners() {
	}

	protected void loadData() {
	}

	protected void refreshData() {
	}

	protected void requestData() {
	}

	protected void clearData() {
	}

	protected void onLoadData() {
	}

	protected void onRefreshData() {
	}

	protected void onReload() {
	}

	protected void onRelease() {
	}

	protected void onLoadEnd() {
	}

	protected void onLoadStart() {
	}

	protected void onPostInit() {
	}

	protected void onPrepare() {
	}

	protected void onRetry() {
	}

	protected void onDestroyView() {
	}

	protected void onSetupEmpty() {
	}

	protected void onClearData() {
	}

	protected void onRestartHook() {
	}

	protected void onPauseHook() {
	}

	protected void onViewReady() {
	}

	protected void onPageReset() {
	}

	protected void onPrepareView() {
	}

	protected void onDataReady() {
	}

	protected void onPageLoadedExtra() {
	}

	protected void onPageLoaded() {
	}

	protected void onPageStop() {
	}

	protected void onLoadMore() {
	}

	protected void onReady() {
	}

	protected void onCleanup() {
	}

	protected void onLoaded() {
	}

	protected void onLoadFinished() {
	}

	protected void onPageStart() {
	}

	protected void onExtraReady() {
	}

	protected void onPageHide() {
	}

	protected void onDataRefresh() {
	}

	protected void onStopLoading() {
	}
}
