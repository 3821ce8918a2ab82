package com.fenvorio.neurology.view.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：初始按控件大小居中显示；双指缩放、双击放大/还原，放大后可拖动。
 */
public class ZoomImageView extends ImageView {

	/** 最大放大倍数（相对初始大小） */
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	/**
	 * Scratch buffer for getScale so reading the scale allocates nothing.
	 */
	private final float[] values = new float[9];
	private final RectF rect = new RectF();
	/** 初始（适应控件）时的缩放比例 */
	private float baseScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float factor = detector.getScaleFactor();
						// Keep the result between fit size and 4x fit size. Example: base 0.5,
						// scale 1.8, factor 1.2 gives 2.16, clamped to 2.0, so zoomBy gets 2.0 /
						// 1.8.
						float target = Math.max(baseScale, Math.min(scale * factor, baseScale * MAX_ZOOM));
						zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (isZoomed()) {
					matrix.postTranslate(-distanceX, -distanceY);
					fixBounds();
					setImageMatrix(matrix);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (isZoomed()) {
					fitImage();
				} else {
					// Only reached at no more than 1.01x fit size, so 2x stays under MAX_ZOOM.
					zoomBy(2f, e.getX(), e.getY());
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片按控件大小等比缩放并居中 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// matrix is still null if the ImageView constructor calls setImageDrawable before this
		// class's fields are set; zero sizes mean no layout yet.
		if (drawable == null || matrix == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float dw = drawable.getIntrinsicWidth();
		float dh = drawable.getIntrinsicHeight();
		// Example: 1080x1920 view, 2000x1000 image gives 0.54; drawn 1080x540 and moved down 690.
		baseScale = Math.min(getWidth() / dw, getHeight() / dh);
		// Any pan or zoom is dropped whenever the drawable or the size changes.
		matrix.reset();
		matrix.postScale(baseScale, baseScale);
		matrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
		setImageMatrix(matrix);
	}

	private float getScale() {
		matrix.getValues(values);
		// Valid because only equal X/Y scaling and translation are applied.
		return values[Matrix.MSCALE_X];
	}

	private boolean isZoomed() {
		// The 1% margin absorbs float drift after pinching back to fit size.
		return getScale() > baseScale * 1.01f;
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (getDrawable() == null) {
			return;
		}
		matrix.postScale(factor, factor, focusX, focusY);
		fixBounds();
		setImageMatrix(matrix);
	}

	/** 图片比控件小时居中，比控件大时不留空边 */
	private void fixBounds() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		// An axis smaller than the view is centered; a larger one is snapped so no empty edge
		// shows.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// 放大时拖动图片，不让外层（如ViewPager）翻页
		if (getParent() != null) {
			// Stops the parent paging while the image is panned or pinched; at fit size a
			// one-finger swipe still pages.
			getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
		}
		// Always true so the detectors receive the whole gesture.
		return true;
	}
}
