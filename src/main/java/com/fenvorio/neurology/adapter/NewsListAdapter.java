/*
 * Binds a list of NewsBean items to the rows of a news list, reusing row views through a holder
 * stored in each row's tag. Each bind fills the title, the author, a friendly date from DateUtil,
 * a view count and a play icon for items that have a video URL. It also loads an image through
 * ImageLoader, with a default drawable. setList swaps the backing list, and the list view must
 * then be redrawn for the change to show.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private List<NewsBean> list;
	private Context context;
	private PulldownListView listView;

	public NewsListAdapter(List<NewsBean> list, Context context,PulldownListView listView) {
		this.listView = listView;
		this.list = list;
		this.context = context;
	}

	/**
	 * Replaces the reference only and does not call notifyDataSetChanged, so rows keep their old
	 * data until the list view is told to redraw.
	 */
	public void setList(List<NewsBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its child views are cached in a holder; recycled rows skip these lookups.
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_news, null);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.newsTitle);
			TextView contentView = (TextView) convertView
					.findViewById(R.id.newsContent);
			TextView dateView = (TextView) convertView
					.findViewById(R.id.newsDate);
			ImageView icon = (ImageView) convertView.findViewById(R.id.newsIcon);
			TextView viewNumView = (TextView) convertView.findViewById(R.id.viewNum);
			ImageView playView = (ImageView) convertView.findViewById(R.id.playImg);
			holder.icon = icon;
			holder.titleView = titleView;
			holder.contentView = contentView;
			holder.dateView = dateView;
			holder.viewNumView = viewNumView;
			holder.playView = playView;
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// Every field is overwritten on each bind, so a recycled row shows nothing of the item it
		// held before.
		NewsBean newsBean = list.get(position);
		holder.titleView.setText(newsBean.getNewsTitle());
		holder.contentView.setText(newsBean.getAuthor());
		holder.dateView.setText(DateUtil.formatFriendlyTime(newsBean.getCreateDate()));
		// A null or empty count becomes "0", so the row reads "0次" rather than the suffix alone.
		String num = newsBean.getViewNum();
		if(TextUtils.isEmpty(num)){
			num = "0";
		}
		holder.viewNumView.setText(num+"次");
		// Both branches set visibility, so a recycled row that showed the play icon hides it again
		// for an item without a video URL.
		if(!TextUtils.isEmpty(newsBean.getVideoUrl())){
			holder.playView.setVisibility(View.VISIBLE);
		}else{
			holder.playView.setVisibility(View.GONE);
		}
		// The bean's image path is appended to a fixed host prefix, and the default drawable is
		// passed as the placeholder.
		ImageLoader.displayImage("http://img.newsimages.example"+newsBean.getImgUrl(), holder.icon, R.drawable.default_information);
		return convertView;
	}

	/**
	 * Caches a row's child views so that findViewById runs once per inflated row.
	 */
	class NewsViewHolder {
		public TextView titleView;
		public TextView contentView;
		public ImageView icon;
		public TextView dateView;
		public TextView viewNumView;
		public ImageView playView;
	}
}
