/*
 * Handles a tap on the photo grid. The add placeholder opens the image source dialog, a photo in
 * delete mode leaves delete mode, and any other photo opens in the gallery view.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 点击添加图标时选择照片来源；删除状态下点击取消删除，否则查看大图
 */
class ApplyImageItemClickListener implements AdapterView.OnItemClickListener {

	final OpenClassApplyActivity activity;

	ApplyImageItemClickListener(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		if ("addSmallImage".equals(picBean.getSmallImage())) {
			activity.showImageDialog();
		} else if (picBean.isShowDelete()) {
			picBean.setShowDelete(false);
			activity.imageAdapter.notifyDataSetChanged();
		} else {
			activity.openGallery(picBean);
		}
	}
}
