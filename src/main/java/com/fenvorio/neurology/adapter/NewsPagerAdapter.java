/*
 * Supplies one NewsListFragment page per news type to a ViewPager. The type's name is used as the
 * page title read by the view-pager indicator. The page count always equals the size of the given
 * list.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvorio.neurology.bean.NewsTypeBean;
import com.fenvorio.neurology.fragment.NewsListFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * @Title: NewsPagerAdapter.java 
 * @Package com.fenvorio.neurology.adapter 
 * @Description: (头条页面Adapter) 
 */
public class NewsPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	private List<NewsTypeBean> newsTypes;
	private Context context;
	
	public NewsPagerAdapter(FragmentManager fm, List<NewsTypeBean> newsTypes,Context context) {
		super(fm);
		this.newsTypes=newsTypes;
		this.context=context;
	}
	
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when it has no existing fragment for a position,
		// so the news type is attached here to each fresh instance.
		NewsListFragment fragment = NewsListFragment.newInstance(context);
		fragment.setNewsType(newsTypes.get(position));
		return fragment;
	}
	
	@Override public CharSequence getPageTitle(int position) {
		return newsTypes.get(position).getName();
	}


	@Override
	public int getCount() {
		return newsTypes.size();
	}

	@Override
	public int getIconResId(int position) {
		// Returning 0 means no tab has an icon resource.
		return 0;
	}
}
