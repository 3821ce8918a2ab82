/*
 * Shows a loaded image in the browse screen's zoom view and hides the progress bar; a null bitmap
 * shows the image error toast instead, and a null bean does nothing.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.callback.ResultListener;

class ImageBrowseLoadCallback extends ResultListener {
	
	/**所在的模块*/
	final ImageBrowseActivity activity;
	
	ImageBrowseLoadCallback(ImageBrowseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleBean(BaseBean bean) {
		if(bean != null){
			final ImageHandleBean handleBean = (ImageHandleBean) bean;
			final Bitmap imgBitmap = handleBean.getBitmap();
			if(imgBitmap != null){
				activity.zoomView.setImageBitmap(imgBitmap);
				// Only this success path hides the progress bar, so it stays visible when the
				// bitmap is missing.
				activity.progressBar.setVisibility(View.INVISIBLE);
			}else{
				activity.showToast(activity, activity.getString(R.string.imgErrorMsgStr), Toast.LENGTH_LONG);
			}
		}
	}
	
}
