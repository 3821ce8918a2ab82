package com.fenvorio.neurology.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.y;

import com.fenvorio.neurology.fragment.GuidePageFragment;
import com.viewpagerindicator.d;

/**
 * Pager with one GuidePageFragment per entry of tabTypes, so the page count equals that array's
 * length.
 */
public class TabPagerAdapter extends y implements d{

	private int[] tabTypes = { 1,2,3,4 };
	
	public TabPagerAdapter(q fm) {
		super(fm);
	}
	
	@Override
	public int e(int position) {
		return 0;
	}

	@Override
	public Fragment a(int position) {
		GuidePageFragment fragment = new GuidePageFragment();
		fragment.setPosition(position);
		return fragment;
	}

	@Override
	public int b() {
		return tabTypes.length;
	}


}
