/*
 * Feeds a grid with thumbnails of at most four picture beans from a list shared with the caller,
 * reusing cells through a view holder. Each thumbnail is loaded through ImageLoader from a fixed
 * image-host prefix plus the bean's small-image path. An empty path shows the default drawable
 * instead.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.util.ImageLoader;

import java.util.List;

public class CaseHistoryAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<HealthFileDCPicBean> histories;
	private GridView gridView;

	public CaseHistoryAdapter2(Activity activity, List<HealthFileDCPicBean> histories, GridView gridView) {
		this.activity = activity;
		this.histories = histories;
		this.gridView = gridView;
	}

	public int getCount() {
		// With 7 beans only positions 0 to 3 are shown. With fewer than four, all of them are
		// shown, and an empty list shows nothing.
		return histories.size() <= 4 ? histories.size() : 4;
	}

	public Object getItem(int position) {
		return histories.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CaseHistoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CaseHistoryViewHolder();
			convertView = View.inflate(activity, R.layout.girdview_casehistory_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.case_iv_history);
			convertView.setTag(holder);
		} else {
			holder = (CaseHistoryViewHolder) convertView.getTag();
		}

		HealthFileDCPicBean picBean = histories.get(position);
		String smallImage = picBean.getSmallImage();
		// The image is replaced in both branches, so a recycled cell does not keep the previous
		// bean's picture. The default drawable is also passed to ImageLoader as its third
		// argument.
		if (!TextUtils.isEmpty(smallImage)) {
			ImageLoader.displayImage("http://img.example" + smallImage, holder.imageView, R.drawable.default_information);
		} else {
			holder.imageView.setImageResource(R.drawable.default_information);
		}

		return convertView;
	}

	class CaseHistoryViewHolder {
		private ImageView imageView;
	}
}
