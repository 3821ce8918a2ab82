/*
 * Lists photo albums, one SysAlbumBean per row, each with a cover image, the folder name and a
 * picture count. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.SysAlbumBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class SysAlbumAdapter extends BaseAdapter
{

	private List<SysAlbumBean> albums;
	private Context context;
	private ListView listView;

	public SysAlbumAdapter(List<SysAlbumBean> albums, Context context, ListView listView)
	{
		this.albums = albums;
		this.context = context;
		this.listView = listView;

	}

	@Override
	public int getCount()
	{
		return albums.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, boxed, rather than the album bean.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private class ViewHolder
	{
		public ImageView coverView;
		public TextView nameText;
		public TextView countText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Inflated with no parent, so layout params on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_sysalbum, null);

			holder.coverView = (ImageView) convertView.findViewById(R.id.firstPic);
			holder.nameText = (TextView) convertView.findViewById(R.id.albumName);

			holder.countText = (TextView) convertView.findViewById(R.id.albumCount);

			// 4.设置tag
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		SysAlbumBean sysAlbumBean = albums.get(position);

		// The cover is loaded from the album's first picture path on every bind, so a recycled row
		// is pointed at the new album.
		ImageLoader.displayImage(sysAlbumBean.getFirstPicPath(), holder.coverView,
				R.drawable.default_information);

		holder.nameText.setText(sysAlbumBean.getDirName());
		// The count is shown in parentheses; for example, 12 becomes "(12)".
		holder.countText.setText("(" + sysAlbumBean.getAlbumCount() + ")");

		return convertView;
	}

}
