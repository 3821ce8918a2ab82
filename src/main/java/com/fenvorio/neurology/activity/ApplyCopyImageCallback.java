/*
 * Receives an image result bean, compresses its bitmap to JPEG at quality 80, Base64-encodes the
 * bytes and passes that string, the bitmap, its name and its suffix to the activity's
 * uploadPicture.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.callback.ResultListener;

import java.io.ByteArrayOutputStream;

class ApplyCopyImageCallback extends ResultListener {
	
	/**所在的模块*/
	final ApplyCopyOfActivity activity;
	
	ApplyCopyImageCallback(ApplyCopyOfActivity activity){
		this.activity = activity;
	}
	/**
	 * 实现回调方法，将图片压缩并编码为Base64后上传
	 */
	@Override
	public void handleBean(BaseBean bean) {
		// A null bean is ignored, so no upload starts; any non-null bean must be an
		// ImageHandleBean or the cast throws.
		if(bean != null){
			final ImageHandleBean imageBean = (ImageHandleBean) bean;
			final Bitmap imgData = imageBean.getBitmap();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			imgData.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			final byte[] data = baos.toByteArray();
			Log.e("size", data.length + "");
			// Base64.DEFAULT inserts line breaks into long output, so the uploaded string spans
			// several lines.
			final String base64 = Base64.encodeToString(data, Base64.DEFAULT); 
			activity.uploadPicture(null, base64,imageBean.getBitmap(),imageBean.getPicname(),imageBean.getPicsuf());
		}
	}
	
}
