/*
 * Bridge object that a web page calls with the outcome of a save. The fromSource passed in by the
 * hosting activity decides whether a successful save just closes the screen or also opens the
 * history list.
 */
package com.fenvorio.neurology.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fenvorio.neurology.activity.econindex.AssisthistoryActivity;

/**
 * 辅诊javascript接口
 */
public class FzzdJSInterface {

	/**
	 * Name under which the page's script is expected to reach this object.
	 */
	public static final String JSINTERFACE_NAME = "fzzdJSInterface";

	private Activity context;

	/**
	 * Selects the success behaviour in onHandle; any value other than the two checked ones makes a
	 * successful save do nothing.
	 */
	private String fromSource;

	public FzzdJSInterface(Activity context, String fromSource) {
		this.context = context;
		this.fromSource = fromSource;
	}

	/**
	 * 处理页面的保存结果
	 * @param result
	 */
	@JavascriptInterface
	public void onHandle(final String result) {
		// The page calls in on the WebView's bridge thread; toasts and screen changes run on the
		// main thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// "1" means the save succeeded. Any other string is shown to the user as the error
				// text.
				if ("1".equals(result)) {
					if ("ASSISTHISTORY_ITEM".equals(fromSource)) {
						Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
						context.finish();
					} else if ("ASSISTHISTORY_ADD".equals(fromSource)) {
						Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
						//跳转到历史界面
						Intent intent = new Intent(context, AssisthistoryActivity.class);
						// The history screen is started before finish, so it replaces the add
						// screen in the task.
						context.startActivity(intent);
						context.finish();
					}
				} else {
					Toast.makeText(context, result, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

}
