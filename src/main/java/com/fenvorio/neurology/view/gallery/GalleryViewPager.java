package com.fenvorio.neurology.view.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片浏览的ViewPager：单击某页时回调GalleryPageListener。
 */
public class GalleryViewPager extends ViewPager {

	private GalleryPageListener pageListener;
	private GestureDetector tapDetector;

	public GalleryViewPager(Context context) {
		super(context);
		init(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (pageListener != null) {
					View page = getAdapter() instanceof GalleryAdapter
							? ((GalleryAdapter) getAdapter()).getCurrentView() : null;
					// Falls back to the pager itself when no GalleryAdapter page is current.
					pageListener.onPageClick(page != null ? page : GalleryViewPager.this, getCurrentItem());
				}
				return true;
			}
		});
	}

	public void setOnItemClickListener(GalleryPageListener listener) {
		this.pageListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Fed before children see the event, because ZoomImageView consumes every touch and would
		// otherwise hide taps.
		tapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** 单击图片的监听 */
	public interface GalleryPageListener {
		void onPageClick(View view, int position);
	}
}
