/*
 * Handles taps in the editable picture grid of the added-patient consultation screen. A picture in
 * delete mode first leaves delete mode and only opens the gallery on a later tap.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 点击添加图标时选择图片来源；删除状态下点击取消删除，否则查看大图
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

	final GroupConsultationMyAddPatientItem activity;

	PicItemClickListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthFileDCPicBean picBean = activity.picList.get(position);
		// The add tile is found by the "addSmallImage" marker rather than by its position in the
		// list.
		if ("addSmallImage".equals(picBean.getSmallImage())) {
			activity.showImageSelectDialog();
		} else if (picBean.isShowDelete()) {
			picBean.setShowDelete(false);
			activity.picAdapter.notifyDataSetChanged();
		} else {
			activity.openGallery(picBean);
		}
	}
}
