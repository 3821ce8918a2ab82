/*
 * Opens NewsInfoDetailsBrowserActivity for a tapped search result. It copies the NewsBean's URL,
 * title, text, image, PDF and video fields into intent extras, along with a tag naming the news
 * list as the source.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.NewsBean;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewSearchActivity activity;

	NewsItemClickListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 is skipped and the rest map to newsList index position - 1, so tapping
		// position 3 opens entry 2.
		if (position >= 1) {

			NewsBean go = activity.newsList.get(position - 1);
			Intent intent = new Intent(activity, NewsInfoDetailsBrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "NEWS_LIST_ITEM");
			intent.putExtra("KEY_URL", go.getSingleUrl());
			intent.putExtra("key_title", go.getNewsTitle());
			intent.putExtra("key_info", go.getContent());
			intent.putExtra("key_picurl", go.getImgUrl());
			// The receiving screen must read each extra under exactly these key strings, including
			// key_ptfUrl for the PDF.
			intent.putExtra("key_ptfUrl", go.getPdfUrl());
			// 视频路径
			intent.putExtra("key_videoUrl", go.getVideoUrl());
			intent.putExtra("key_videoImageUrl", go.getVideoImgUrl());
			activity.startActivity(intent);
		}

	}

}
