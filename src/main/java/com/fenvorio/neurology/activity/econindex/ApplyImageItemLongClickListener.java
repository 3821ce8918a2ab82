/*
 * A long press toggles the delete mark on a photo and refreshes the grid.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 长按照片切换删除状态，添加图标不响应
 */
class ApplyImageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final OpenClassApplyActivity activity;

	ApplyImageItemLongClickListener(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		// Returns false for the add placeholder, reporting the long press as not consumed; for a
		// photo it returns true.
		if ("addSmallImage".equals(picBean.getSmallImage())) {
			return false;
		}
		picBean.setShowDelete(!picBean.isShowDelete());
		activity.imageAdapter.notifyDataSetChanged();
		return true;
	}
}
