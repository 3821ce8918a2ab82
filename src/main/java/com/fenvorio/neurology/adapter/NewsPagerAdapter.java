package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.y;

import com.fenvorio.neurology.bean.NewsTypeBean;
import com.fenvorio.neurology.fragment.NewsListFragment;
import com.viewpagerindicator.d;

import java.util.List;

/**
 * @Title: NewsPagerAdapter.java 
 * @Package com.fenvorio.neurology.adapter 
 * @Description: (头条页面Adapter) 
 */
public class NewsPagerAdapter extends y implements d {
	private List<NewsTypeBean> newsTypes;
	private Context context;
	
	public NewsPagerAdapter(q fm, List<NewsTypeBean> newsTypes,Context context) {
		super(fm);
		this.newsTypes=newsTypes;
		this.context=context;
	}
	
	/**
	 * A new fragment is created per page; position has to be below newsTypes.size().
	 */
	@Override
	public Fragment a(int position) {
		NewsListFragment fragment = NewsListFragment.newInstance(context);
		fragment.setNewsType(newsTypes.get(position));
		return fragment;
	}
	
	/**
	 * The tab title is the news type name.
	 */
	@Override public CharSequence c(int position) {
		return newsTypes.get(position).getName();
	}


	@Override
	public int b() {
		return newsTypes.size();
	}

	@Override
	public int e(int position) {
		// Returns 0 for every page.
		return 0;
	}
}
