package com.fenvorio.neurology.view.gallery;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片浏览的适配器：每页一张可缩放的网络图片。
 */
public class GalleryAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> imageUrls;
	/** 当前显示的页 */
	private View currentView;

	public GalleryAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	View getCurrentView() {
		return currentView;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page is a new ZoomImageView that is also the key object, hence the identity check
		// in isViewFromObject.
		ZoomImageView imageView = new ZoomImageView(context);
		imageView.setBackgroundColor(Color.BLACK);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls this for the page on screen; until the first call currentView is null.
		currentView = (View) object;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
