/*
 * Bitmap helpers for sampled decoding and scaling.
 */
package com.fenvorio.neurology.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/**
	 * @Description 按目标宽高取样解码图片，避免大图占用过多内存
	 */
	public static Bitmap decodeSampledBitmap(String path, float reqWidth, float reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding bounds only fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// The sample size doubles while the halved image still covers the request. For example,
		// 4000x3000 requested at 1000x750 goes 1, 2, 4 and decodes at 1000x750.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * @Description 缩放到指定宽高
	 */
	public static Bitmap resize(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
