/*
 * Opens a tapped news item in the detail browser activity and logs an analytics event tagged with
 * the news type's name.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.NewsInfoDetailsBrowserActivity;
import com.fenvorio.neurology.bean.NewsBean;

import java.util.HashMap;
import java.util.Map;

class NewsItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final NewsListFragment fragment;
	
	NewsItemClickListener(NewsListFragment newsListFragment) {
		this.fragment = newsListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and later positions are shifted by one into newsList, so position
		// 3 opens newsList.get(2).
		if (position < 1)
			return;
		 // 友盟统计
		Map<String, String> param = new HashMap<String, String>();
		param.put("wenzhangmingcheng", fragment.newsType.getName());
		com.umeng.analytics.MobclickAgent.onEvent(fragment.context, "zhuanjiajiangtang", param);
		// Reads from the same newsList the adapter displays, so the index matches what the user
		// sees.
		NewsBean newsBean = fragment.newsList.get(position - 1);
		Intent intent = new Intent(fragment.getActivity(),
				NewsInfoDetailsBrowserActivity.class);
		// The detail screen gets the article's fields as string extras, plus a marker saying it
		// was opened from the news list.
		intent.putExtra("KEY_FROM_SOURCE", "NEWS_LIST_ITEM");
		intent.putExtra("KEY_URL", newsBean.getSingleUrl());
		intent.putExtra("key_title", newsBean.getNewsTitle());
		intent.putExtra("key_info", newsBean.getContent());
		intent.putExtra("key_picurl", newsBean.getImgUrl());
		intent.putExtra("key_ptfUrl", newsBean.getPdfUrl());
		intent.putExtra("key_videoUrl", newsBean.getVideoUrl());
		intent.putExtra("key_videoImageUrl", newsBean.getVideoImgUrl());
		
		fragment.getActivity().startActivity(intent);
	}
}
