/*
 * Shows a grid of picture beans, each cell holding a picture and an optional delete button. The
 * picture is chosen in steps: the default drawable for an empty path, the add-picture drawable for
 * a marker value, otherwise a remote small image. The bean's in-memory bitmap, when present, is
 * applied last. A visible delete button gets a DeleteClickListener bound to this adapter, the bean
 * and its position, and that listener's callback removes the bean from beans on success. beans and
 * activity are package-visible because those helper classes read them.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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

public class DcPicAdapter extends BaseAdapter {

	List<HealthFileDCPicBean> beans;
	Activity activity;

	public DcPicAdapter(List<HealthFileDCPicBean> beans,Activity activity,GridView gridview) {
		this.beans = beans;
		this.activity = activity;
	}

	public int getCount() {
		return beans.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		DcPicViewHolder holder;
		if (convertView == null) {
			holder = new DcPicViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.girdview_item_healthfile_dc_pic, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.dcPic);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.deleteImg);
			convertView.setTag(holder);
		} else {
			holder = (DcPicViewHolder) convertView.getTag();
		}

		HealthFileDCPicBean bean = beans.get(position);
		Bitmap bitmap = bean.getBitmap();
		String smallImage = bean.getSmallImage();
		if (!TextUtils.isEmpty(smallImage)) {
			// The literal "addSmallImage" marks the add-picture slot. For it, ImageLoader is
			// called with an empty URL and the add-picture drawable as its default.
			if("addSmallImage".equals(smallImage)){
				holder.picView.setImageResource(R.drawable.login_add_pic);
				ImageLoader.displayImage("", holder.picView, R.drawable.login_add_pic);
			}else{
				ImageLoader.displayImage("http://img.example"+ smallImage, holder.picView, R.drawable.default_information);
			}
		} else {
			holder.picView.setImageResource(R.drawable.default_information);
		}

		// Applied after the URL branches, so a non-null bitmap replaces whatever image they set.
		if (bitmap != null) {
			holder.picView.setImageBitmap(bitmap);
		}

		// A recycled cell may still hold an old click listener, but the button is set to GONE when
		// this bean has no delete button. Otherwise a new listener replaces the old one.
		if (bean.isShowDelete()) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setOnClickListener(new DeleteClickListener(this,bean,position));
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}

		return convertView;
	}

	class DcPicViewHolder {
		public ImageView picView;
		public ImageView deleteView;
	}

}
