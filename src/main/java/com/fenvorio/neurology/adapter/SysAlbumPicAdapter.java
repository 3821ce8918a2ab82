/*
 * Fills a grid with album pictures, one SysAlbumPicBean per cell. Each cell shows the picture and
 * a checked or unchecked marker taken from the bean's checked flag. Cells are recycled through a
 * ViewHolder kept in the view tag, so selection state is read from the beans on every bind rather
 * than kept in the views.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class SysAlbumPicAdapter extends BaseAdapter
{

	private List<SysAlbumPicBean> pics;

	private Context context;
	private GridView gridView;

	public SysAlbumPicAdapter(List<SysAlbumPicBean> pics, Context context, GridView gridView)
	{
		this.pics = pics;
		this.context = context;
		this.gridView = gridView;

	}

	@Override
	public int getCount()
	{
		return pics.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position rather than the picture bean.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private class ViewHolder
	{
		public ImageView picView;
		public ImageView uncheckIcon;
		public ImageView checkIcon;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();

			// Inflated with no parent, so layout params on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.girdview_item_sysalbum_pic, null);

			holder.picView = (ImageView) convertView.findViewById(R.id.albumPic);

			holder.uncheckIcon = (ImageView) convertView.findViewById(R.id.uncheckImg);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkImg);

			// 4.设置tag
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		SysAlbumPicBean sysAlbumBean = pics.get(position);

		// The picture is requested on every bind, so a recycled cell is pointed at this bean's
		// path.
		ImageLoader.displayImage(sysAlbumBean.getPicPath(), holder.picView,
				R.drawable.default_information);

		// Both icons are set on each bind with exactly one visible, so a recycled cell cannot keep
		// the previous cell's selection marker.
		if (sysAlbumBean.isCheckd())
		{
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.uncheckIcon.setVisibility(View.GONE);
		}
		else
		{
			holder.uncheckIcon.setVisibility(View.VISIBLE);
			holder.checkIcon.setVisibility(View.GONE);

		}

		return convertView;
	}

}
