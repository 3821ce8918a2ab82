/*
 * Draws a grey ring inside the view's shorter side, a blue arc clockwise from the top for
 * progress/max, and the whole percentage in the centre. The getters, setters and onDraw share the
 * view's lock, and the setters redraw through postInvalidate, so they can be called from a
 * background thread.
 */
package com.fenvorio.neurology.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 进度/最大值 画一段弧，中间显示百分比。可在子线程里设置进度。
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * Ring stroke width of 6dp, converted once.
	 */
	private final float ringWidth;
	private int max = 100;
	private int progress = 0;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
				getResources().getDisplayMetrics());
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		// Clamps against the current max: with max 100, 150 is stored as 100 and -5 as 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = Math.min(getWidth(), getHeight()) / 2f;
		// A stroke is centred on its path, so the radius is reduced by half the ring width to keep
		// the ring inside the view.
		float radius = center - ringWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawCircle(center, center, radius, paint);

		oval.set(center - radius, center - radius, center + radius, center + radius);
		paint.setColor(Color.rgb(0x2c, 0xa6, 0xe0));
		// Example: 25 of 200 sweeps 45 degrees; the start angle of -90 is the top of the circle.
		float sweep = max > 0 ? 360f * progress / max : 0;
		canvas.drawArc(oval, -90, sweep, false, paint);

		// Integer division rounds down, so 1 of 3 shows 33%.
		int percent = max > 0 ? progress * 100 / max : 0;
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		// Text height scales with the ring: half the radius.
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Shifts the baseline by half of (ascent + descent) to centre the text vertically.
		canvas.drawText(percent + "%", center, center - (metrics.ascent + metrics.descent) / 2, paint);
	}
}
