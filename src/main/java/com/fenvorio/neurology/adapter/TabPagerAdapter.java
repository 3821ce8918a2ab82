/*
 * Supplies four guide-page fragments to a ViewPager and tells each fragment its page index. The
 * page count is the length of tabTypes, and no icons are provided.
 */
package com.fenvorio.neurology.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvorio.neurology.fragment.GuidePageFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	/**
	 * Only the array's length, four, is used; its values are never read.
	 */
	private int[] tabTypes = { 1,2,3,4 };
	
	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public int getIconResId(int position) {
		// Returns 0 for every page, so the indicator gets no icon resource.
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
		// fragment for the position, so setPosition must happen here, before the fragment is
		// returned.
		GuidePageFragment fragment = new GuidePageFragment();
		fragment.setPosition(position);
		return fragment;
	}

	@Override
	public int getCount() {
		return tabTypes.length;
	}


}
