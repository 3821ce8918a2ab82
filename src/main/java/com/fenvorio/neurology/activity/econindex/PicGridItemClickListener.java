/*
 * Handles taps in the referral-add picture grid. A tap on a picture that is not in delete mode
 * does nothing.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 点击添加图标时选择图片来源，点击图片时取消删除状态
 */
class PicGridItemClickListener implements AdapterView.OnItemClickListener {

	final ReferralAddActivity activity;

	PicGridItemClickListener(ReferralAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		// The add tile is recognised by the marker "addSmallImage" in its small-image field, not
		// by its position.
		if ("addSmallImage".equals(picBean.getSmallImage())) {
			activity.showImageSelectDialog();
		} else if (picBean.isShowDelete()) {
			picBean.setShowDelete(false);
			activity.picAdapter.notifyDataSetChanged();
		}
	}
}
