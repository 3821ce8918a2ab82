/*
 * Long-press handler for the add-case picture grid. It toggles a picture's delete mark and redraws
 * the grid.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicGridItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

	final DifficultAddCasesActivity activity;

	PicGridItemLongClickListener2(DifficultAddCasesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For the trailing add slot it returns false, leaving the press unhandled. For a picture
		// it returns true, which consumes the long press so no ordinary item click follows.
		if (position == activity.picList.size() - 1) {
			return false;
		} else {
			HealthFileDCPicBean picBean = activity.picList.get(position);
			if (picBean.isShowDelete()) {
				picBean.setShowDelete(false);
			} else {
				picBean.setShowDelete(true);
			}
			activity.picAdapter.notifyDataSetChanged();
			return true;
		}
	}

}
