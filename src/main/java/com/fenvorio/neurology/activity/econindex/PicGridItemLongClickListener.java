/*
 * A long press toggles the delete flag of a picture and redraws the grid.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;

import java.util.List;

/**
 * 长按图片切换删除状态，最后的添加图标不响应
 */
class PicGridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final List<HealthFileDCPicBean> picList;
	final DcPicAdapter picAdapter;

	PicGridItemLongClickListener(List<HealthFileDCPicBean> picList, DcPicAdapter picAdapter) {
		this.picList = picList;
		this.picAdapter = picAdapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The last entry is taken to be the add tile. Returning false reports the long press as
		// unhandled and changes nothing.
		if (position == picList.size() - 1) {
			return false;
		}
		HealthFileDCPicBean picBean = picList.get(position);
		picBean.setShowDelete(!picBean.isShowDelete());
		picAdapter.notifyDataSetChanged();
		// Returning true consumes the long press.
		return true;
	}
}
