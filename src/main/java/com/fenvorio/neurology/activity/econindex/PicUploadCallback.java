/*
 * Base for upload results. handleBean reduces the upload bean to a picture id, a big-image URL, a
 * result code and an error message, then calls onPicUploaded exactly once.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.BaseConstants;

/**
 * 图片上传回调：把 PicUploadTask 的结果转成图片 id、远程大图地址和结果码
 */
abstract class PicUploadCallback extends ResultListener {

	abstract void onPicUploaded(String picId, String imageRemote, int resultCode, String errorMsg);

	@Override
	public void handleBean(BaseBean bean) {
		HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
		// A null bean and a bean without a picture both count as failure. Either gives a null id
		// and URL, code -1 and the fixed failure message.
		if (uploadBean != null && uploadBean.getPicBean() != null) {
			HealthFileDCPicBean picBean = uploadBean.getPicBean();
			onPicUploaded(picBean.getId(), picBean.getBigImage(), BaseConstants.RESULT_SUCCESS, null);
		} else {
			onPicUploaded(null, null, -1, "上传失败");
		}
	}
}
