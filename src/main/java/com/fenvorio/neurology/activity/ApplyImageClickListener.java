/*
 * Handles taps on the image grid of ApplyCopyOfActivity, reading the owner's imageList and
 * imageAdapter directly. A tap on the placeholder entry opens the image picker, and a tap on a
 * real image only clears its delete mark.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class ApplyImageClickListener implements AdapterView.OnItemClickListener {
	final ApplyCopyOfActivity owner;

	ApplyImageClickListener(ApplyCopyOfActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String smallImage = ((HealthFileDCPicBean) owner.imageList.get(position)).getSmallImage();
		// The entry whose small image is the marker "addSmallImage" is the add tile, not a
		// picture.
		if ("addSmallImage".equals(smallImage)) {
			owner.showImageSelectDialog();
		} else {
			HealthFileDCPicBean bean = (HealthFileDCPicBean) owner.imageList.get(position);
			// Only a bean that already shows its delete control is changed, so tapping an unmarked
			// image leaves it alone and does not redraw the adapter.
			if (bean.isShowDelete()) {
				bean.setShowDelete(false);
				owner.imageAdapter.notifyDataSetChanged();
			}
		}
	}
}
