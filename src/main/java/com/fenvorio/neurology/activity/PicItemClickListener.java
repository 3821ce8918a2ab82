/*
 * Handles taps in the image grid of ApplyCopyOfActivity, where an entry whose small image equals
 * "addSmallImage" acts as the add button.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyCopyOfActivity activity;
    
	PicItemClickListener(ApplyCopyOfActivity activity){
	    this.activity=activity;
	  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Tapping the add entry opens the image select dialog. Tapping another image hides its
		// delete mark and refreshes the adapter if the mark was showing, and does nothing
		// otherwise.
		if ("addSmallImage".equals(activity.imageList.get(position).getSmallImage())) {
			activity.showImageSelectDialog();
		} else {
			HealthFileDCPicBean bean = activity.imageList.get(position);
			if (bean.isShowDelete()) {
				bean.setShowDelete(false);
				activity.imageAdapter.notifyDataSetChanged();
			}
		}
	}
	
}
