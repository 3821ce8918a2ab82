/*
 * Keeps NewsFragment.currentPosition in step with the pager, both on selection and while
 * scrolling.
 */
package com.fenvorio.neurology.fragment;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

	final NewsFragment fragment;

	NewsPageChangeListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		NewsFragment.currentPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, position is the page at the left edge of the screen. For example,
		// swiping from tab 2 toward tab 3 keeps reporting 2 until the move settles.
		NewsFragment.currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int value) {

	}

}
