/*
 * Takes the picture path from a non-null ImageHandleBean reply and hands it to the apply page's
 * uploadImage. A null reply uploads nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 相册图片压缩完成后上传
 */
class LocalPicCallback extends ResultListener {

	final OpenClassApplyActivity activity;

	LocalPicCallback(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.uploadImage(((ImageHandleBean) bean).getPicturePath());
		}
	}
}
