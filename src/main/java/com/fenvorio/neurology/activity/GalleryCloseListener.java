/*
 * Closes the gallery activity when any page is tapped, whatever view or position is passed in.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.view.gallery.GalleryViewPager;

/**点击图片，所做的响应*/
class GalleryCloseListener implements GalleryViewPager.GalleryPageListener {
	/**本类所在的Activity*/
	final EconConversationGalleryActivity activity;

	GalleryCloseListener(EconConversationGalleryActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 实现自己定义的接口，点击图片后关闭当前Activity
	 */
	@Override
	public void onPageClick(View view, int position) {
		activity.finish();
	}
}
