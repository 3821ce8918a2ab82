/*
 * Binds picture beans to grid cells on the add-case screen. Each cell shows the bean's small
 * image, loaded from a fixed image host, or a default drawable when the path is empty. A delete
 * icon appears when the bean asks for one, and tapping it hands the cell's position back to the
 * owning activity through AddPicDeleteListener.
 */
package com.fenvorio.neurology.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.ManagePatientCaseHistoryAddInfoActivity;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

/**
 * 添加病例时候对图片进行显示的Adapter
 * 
 * 
 */
public class CaseHistoryAddPicAdapter extends BaseAdapter {
	
	
	/**
	 * Package-visible so that AddPicDeleteListener can reach the activity's deletePic.
	 */
	ManagePatientCaseHistoryAddInfoActivity activity;

	private GridView gridView;

	private List<HealthFileDCPicBean> pics;

	/**
	 * Constructor
	 * 
	 * @param pics
	 * @param activity
	 * @param gridView
	 */
	public CaseHistoryAddPicAdapter(List<HealthFileDCPicBean> pics,ManagePatientCaseHistoryAddInfoActivity activity,
			GridView gridView) {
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
		// Returns the index itself, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder ;
		if(convertView == null ){
			holder = new PicViewHolder();
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.girdview_item_healthfile_dc_pic, null);
			holder.picView = (ImageView)convertView.findViewById(R.id.dcPic);
			holder.deleteView = (ImageView)convertView.findViewById(R.id.deleteImg);
			convertView.setTag(holder);
		}else{
			holder = (PicViewHolder)convertView.getTag();
		}
		
		HealthFileDCPicBean bean = pics.get(position);
		String smallImage = bean.getSmallImage();
		if(!TextUtils.isEmpty(smallImage)){
			// The stored path is appended to the host prefix, so a path "/p/1.jpg" becomes the
			// prefix followed by "/p/1.jpg". The default drawable is passed to the loader along
			// with it.
			ImageLoader.displayImage("http://img.medimages.example"+smallImage, holder.picView, R.drawable.default_information);
		}else{
			holder.picView.setImageResource(R.drawable.default_information);
		}
		
		if(bean.isShowDelete()){
			holder.deleteView.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so a recycled cell always reports its current
			// position and not the one it was first created for.
			holder.deleteView.setOnClickListener(new AddPicDeleteListener(this,position));
		}else{
			holder.deleteView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	class PicViewHolder{
		public ImageView picView;
		public ImageView deleteView;
	}
}
