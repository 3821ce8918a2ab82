/*
 * Static helpers that check a string against a mobile-number or email pattern and measure how wide
 * a text would be drawn with a TextView's paint. Both checks return false for null instead of
 * throwing.
 */
package com.fenvorio.neurology.util;

import android.widget.TextView;

import java.util.regex.Pattern;

public class PhoneUtils {

	/** 11位手机号，1开头 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * @Description 是否手机号
	 */
	public static boolean isMobileNumber(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}

	/**
	 * @Description 是否邮箱
	 */
	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * @Description 文字按该TextView的字体绘制时的宽度
	 */
	public static float getTextWidth(TextView textView, String text) {
		return textView.getPaint().measureText(text);
	}
}
