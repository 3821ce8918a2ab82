/*
 * Short toast and one-button alert helpers; the alert dialog needs an Activity context to show.
 */
package com.fenvorio.neurology.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

	/**
	 * @Description 短时间显示提示文字
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @Description 短时间显示字符串资源
	 */
	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @Description 提示对话框，只有一个确定按钮
	 */
	public static void showMessage(Context context, String msg) {
		// A null click listener on the button simply dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", null).show();
	}
}
