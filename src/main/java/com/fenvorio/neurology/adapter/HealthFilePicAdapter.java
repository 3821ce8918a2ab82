/*
 * Binds health-file picture beans to grid cells and picks, for each cell, among an add-picture
 * tile, a remote small image, a default drawable and an in-memory bitmap. Cells with delete
 * enabled get a HealthFilePicClickListener built from this adapter, the bean and its position.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class HealthFilePicAdapter extends BaseAdapter {

	List<HealthFileDCPicBean> pics;

	Activity activity;

	public HealthFilePicAdapter(List<HealthFileDCPicBean> pics, Activity activity) {

		this.pics = pics;

		this.activity = activity;

	}

	@Override
	public int getCount() {
		return pics.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the bean.
		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder;
		if (convertView == null) {
			holder = new PicViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.girdview_item_healthfile_dc_pic, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.dcPic);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.deleteImg);
			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}

		HealthFileDCPicBean bean = pics.get(position);
		Bitmap bitmap = bean.getBitmap();
		String smallImage = bean.getSmallImage();
		if (!TextUtils.isEmpty(smallImage)) {
			// The marker value "addSmallImage" is not a path; it selects the add-picture drawable
			// instead of a remote image.
			if ("addSmallImage".equals(smallImage)) {
				holder.picView.setImageResource(R.drawable.login_add_pic);
				String picUrl = "";
				ImageLoader.displayImage(picUrl, holder.picView, R.drawable.login_add_pic);
			} else {
				ImageLoader.displayImage("http://img.medimages.example"+smallImage, holder.picView,
						R.drawable.default_information);
			}
		} else {
			holder.picView.setImageResource(R.drawable.default_information);

		}

		// Checked after the path branch, so a bean's local bitmap, when present, replaces the
		// image set just above.
		if (bitmap != null) {
			holder.picView.setImageBitmap(bitmap);
		}
		if (bean.isShowDelete()) {
			holder.deleteView.setVisibility(View.VISIBLE);
			// Rebuilt on every bind, so a recycled cell carries its current bean and position.
			holder.deleteView.setOnClickListener(new HealthFilePicClickListener(
					this, bean, position));
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}

		return convertView;
	}

	class PicViewHolder {
		public ImageView picView;
		public ImageView deleteView;
	}
}
