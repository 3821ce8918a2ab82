/*
 * Launches other apps through Intents for calls, video, PDF and web pages. Each method throws
 * ActivityNotFoundException when no installed app handles the Intent.
 */
package com.fenvorio.neurology.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtils {

	/**
	 * @Description 直接拨打电话（调用处已先弹框确认）
	 */
	public static void dial(Activity activity, String number) {
		// ACTION_CALL starts the call at once and needs the CALL_PHONE permission, unlike
		// ACTION_DIAL.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	/**
	 * @Description 用系统播放器播放视频
	 */
	public static void openVideo(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Setting the MIME type lets the system offer video players rather than only a browser.
		intent.setDataAndType(Uri.parse(url), "video/*");
		activity.startActivity(intent);
	}

	/**
	 * @Description 用已安装的阅读器打开PDF
	 */
	public static void openPdf(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "application/pdf");
		activity.startActivity(intent);
	}

	/**
	 * @Description 用外部浏览器打开
	 */
	public static void openBrowser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
