/*
 * Finishes the image browse screen when its back view is tapped; clicks on any other view are
 * ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

/**
 * 图片的点击事件
 */
class ImageBrowseClickListener implements View.OnClickListener {
	/**本类所在的Activity*/
	final ImageBrowseActivity activity;
	
	ImageBrowseClickListener(ImageBrowseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(v == activity.ivBack){
			activity.finish();
		}
	}
}
