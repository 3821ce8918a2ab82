/*
 * Long-press handler for the same image grid as ApplyImageClickListener. It toggles a picture's
 * delete mark and redraws the adapter, while a plain tap only clears the mark.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class ApplyImageLongClickListener implements AdapterView.OnItemLongClickListener {
	final ApplyCopyOfActivity owner;

	ApplyImageLongClickListener(ApplyCopyOfActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String smallImage = ((HealthFileDCPicBean) owner.imageList.get(position)).getSmallImage();
		if ("addSmallImage".equals(smallImage)) {
			// On the add tile the long press is reported as not consumed, and no bean is changed.
			return false;
		} else {
			HealthFileDCPicBean bean = (HealthFileDCPicBean) owner.imageList.get(position);
			if (bean.isShowDelete()) {
				bean.setShowDelete(false);
			} else {
				bean.setShowDelete(true);
			}
			// One redraw after either branch shows the flipped delete mark.
			owner.imageAdapter.notifyDataSetChanged();
			// Returning true consumes the long press so no item click follows it.
			return true;
		}
	}
}
