/*
 * Draws a round placeholder avatar: a circle filled with one of five colours picked from the
 * text's first character, with that character centred in white, and sets it as the ImageView's
 * bitmap. The size follows the view's larger side, or 48dp when the view has no size yet.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 没有头像时，用名字的第一个字画一个圆形头像。
 */
public final class AvatarPlaceholder {

	/** 底色，按文字挑一个 */
	private static final int[] COLORS = { 0xff5ab2e8, 0xff6cc28a, 0xfff0a04b, 0xffe86c6c, 0xff9a7fd1 };

	private AvatarPlaceholder() {
	}

	public static void showInitial(Context context, ImageView imageView, String text) {
		// Both are 0 before layout, which is why the 48dp fallback exists.
		int size = Math.max(imageView.getWidth(), imageView.getHeight());
		if (size <= 0) {
			size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
					context.getResources().getDisplayMetrics());
		}
		// Null or empty text draws only the coloured circle.
		String initial = text == null || text.length() == 0 ? "" : text.substring(0, 1);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Masking the sign bit keeps the index non-negative for negative hash codes. Example: a
		// hash of 12 gives 12 % 5 = 2.
		paint.setColor(COLORS[(initial.hashCode() & 0x7fffffff) % COLORS.length]);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// drawText places the baseline at y, so moving it down by half of (ascent + descent)
		// centres the glyphs vertically.
		canvas.drawText(initial, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, paint);
		imageView.setImageBitmap(bitmap);
	}
}
