/*
 * Screen unit helpers.
 */
package com.fenvorio.neurology.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * @Description dp 转为像素
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, becomes 5.0, and
		// casts to 5 instead of 4.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * @Description 状态栏高度（像素）
	 */
	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is absent, which gives a height of 0.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}
}
