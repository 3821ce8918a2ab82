/*
 * Presents parallel arrays of icon resource ids and labels as cells, one icon and one label per
 * position.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

//会话界面适配器
public class MessageTypeAdapter extends BaseAdapter {
	
	private Context context;
	private String[] labels;
	private int[] icons;

	public MessageTypeAdapter(Context context, int[] icons, String[] labels) {
		this.context = context;
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// The count comes from icons, so labels must have at least as many entries or getView
		// throws ArrayIndexOutOfBoundsException.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the icon's drawable resource id, boxed as an Integer.
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, so convertView is never reused.
		convertView = View.inflate(context, R.layout.conversation_msg_item, null);
		ImageView iv = (ImageView)convertView.findViewById(R.id.conversation_iv_type);
		TextView tv = (TextView)convertView.findViewById(R.id.conversation_tv_type);
		// The icon is set as the ImageView's background, not its image source, so it is drawn to
		// fill the view's bounds.
		iv.setBackgroundResource(icons[position]);
		tv.setText(labels[position]);
		return convertView;
	}

}
