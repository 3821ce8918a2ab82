/*
 * Helper that turns a bitmap into Base64 text.
 */
package com.fenvorio.neurology.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapEncodeUtil {

	/**
	 * @Description 图片转为 JPEG 的 Base64 字符串（上传头像用）
	 */
	public static String encode(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 gives the largest JPEG. NO_WRAP leaves no line breaks in the Base64 text, so
		// it can go straight into a form field.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
