/*
 * Fills a grid with picture thumbnails, each with a delete icon shown only when the picture's
 * showDelete flag is set. Tapping that icon starts a server delete through
 * DeleteFilePicClickListener, and on success its callback removes the item from the
 * package-visible pics list and refreshes this adapter. Every non-empty thumbnail path is prefixed
 * with the media host, without the "http" check the avatar adapters make.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class ResearchFilePicAdapter extends BaseAdapter {
	/**
	 * Package-visible so the delete listener and callback can show toasts and start requests from
	 * it.
	 */
	Activity activity;
	/**
	 * Package-visible because the delete callback removes entries from it directly before calling
	 * notifyDataSetChanged.
	 */
	List<HealthFileDCPicBean> pics;
	private GridView gridView;

	public ResearchFilePicAdapter(List<HealthFileDCPicBean> pics, Activity activity, GridView gridView) {
		this.pics = pics;
		this.activity = activity;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.girdview_item_research_file_pic, null);
			viewHolder.picView=(ImageView) convertView.findViewById(R.id.dcPic);
			viewHolder.deleteView=(ImageView) convertView.findViewById(R.id.deleteImg);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		HealthFileDCPicBean pic=this.pics.get(position);
		String smallImage=pic.getSmallImage();
		if (!TextUtils.isEmpty(smallImage)) {
			// An empty path shows the default picture without starting a load.
			ImageLoader.displayImage("http://media.example"+smallImage, viewHolder.picView, R.drawable.default_information);
		}else {
			viewHolder.picView.setImageResource(R.drawable.default_information);
		}
		
		boolean showDelete=pic.isShowDelete();
		
		if (showDelete) {
			viewHolder.deleteView.setVisibility(View.VISIBLE);
			// The listener captures this bind's position, and that index is what the callback
			// later removes.
			viewHolder.deleteView.setOnClickListener(new DeleteFilePicClickListener(this,pic,position));
		}else {
			// A hidden icon cannot be tapped, so a listener left over from an earlier item has no
			// effect here.
			viewHolder.deleteView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		public ImageView picView;
		public ImageView deleteView;
	}

}
