/*
 * Supplies the guide pager with a fixed four pages, each a new GuidePageFragment told its
 * position.
 */
package com.fenvorio.neurology.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvorio.neurology.fragment.GuidePageFragment;

/**
 * @Description: 引导页Adapter，共4页
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

	public GuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when no fragment for that page exists in the
		// FragmentManager yet.
		GuidePageFragment fragment = new GuidePageFragment();
		fragment.setPosition(position);
		return fragment;
	}

	@Override
	public int getCount() {
		return 4;
	}
}
