/*
 * Watches the SMS provider and, on each change, reads the body of the newest inbox message and
 * copies its first standalone 4-to-6-digit number into the given EditText. The constructor
 * registers the observer, so the caller must call unregister() when the page goes away. onChange
 * is delivered through the Handler passed in.
 */
package com.fenvorio.neurology.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱，收到验证码短信时把其中的数字验证码填入输入框。创建即开始监听，页面销毁时调用 unregister()。
 */
public class SmsCodeObserver extends ContentObserver {

	private static final Uri SMS_URI = Uri.parse("content://sms/");
	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
	/** 4到6位独立的数字 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	private final Activity activity;
	private final EditText codeEdit;

	public SmsCodeObserver(Activity activity, Handler handler, EditText codeEdit) {
		super(handler);
		this.activity = activity;
		this.codeEdit = codeEdit;
		activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
	}

	@Override
	public void onChange(boolean selfChange) {
		// 取最新一条收件箱短信
		Cursor cursor = activity.getContentResolver().query(SMS_INBOX_URI,
				new String[] { "body" }, null, null, "date desc");
		// The query can return null, for example when the provider is not available; then nothing
		// is filled.
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				String body = cursor.getString(0);
				// A null body is matched as an empty string, so nothing is filled.
				Matcher matcher = CODE.matcher(body == null ? "" : body);
				if (matcher.find()) {
					codeEdit.setText(matcher.group());
					// Puts the cursor after the filled code so further typing appends.
					codeEdit.setSelection(codeEdit.getText().length());
				}
			}
		} finally {
			cursor.close();
		}
	}

	public void unregister() {
		activity.getContentResolver().unregisterContentObserver(this);
	}
}
