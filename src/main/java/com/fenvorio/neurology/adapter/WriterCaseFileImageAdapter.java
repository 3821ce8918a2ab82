/*
 * Backs a swipe-menu list of uploaded attachment images, where each row shows a thumbnail from the
 * image host and its remark text. Rows are recycled through a FileImageHolder kept in the row's
 * tag, so each inflated row looks up its views only once.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.Requestable;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * @Description: 附件图片列表适配器（每行一张上传的图片：缩略图和备注，侧滑删除）
 */
public class WriterCaseFileImageAdapter extends BaseAdapter {

	private Activity activity;
	private List<HealthFileDCPicBean> pics;
	// 所在的侧滑列表
	private SwipeMenuListView listView;

	public WriterCaseFileImageAdapter(Activity activity, List<HealthFileDCPicBean> pics,
			SwipeMenuListView listView) {
		this.activity = activity;
		this.pics = pics;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// pics is read live, so after changing it a caller must call notifyDataSetChanged. A null
		// list would throw here.
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileImageHolder holder;
		if (convertView == null) {
			holder = new FileImageHolder();
			// The list is the inflate parent so the row gets the list's layout params.
			// attachToRoot is false because the list attaches the returned row itself.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_writer_case_file_image, listView, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.file_iv_image);
			holder.remarkView = (TextView) convertView.findViewById(R.id.file_tv_remark);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the data below is rebound.
			holder = (FileImageHolder) convertView.getTag();
		}
		// A non-null thumbnail path is appended to Requestable.IMAGE_HOST, while null becomes an
		// empty URI.
		HealthFileDCPicBean bean = pics.get(position);
		// 缩略图为空时显示默认图
		ImageLoader.displayImage(bean.getSmallImage() == null ? "" : Requestable.IMAGE_HOST
				+ bean.getSmallImage(), holder.imageView, R.drawable.default_information);
		holder.remarkView.setText(bean.getRemark());
		return convertView;
	}

	/**
	 * Caches one row's image and remark views.
	 */
	class FileImageHolder {
		public ImageView imageView;
		public TextView remarkView;
	}
}
