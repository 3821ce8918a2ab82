package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 长按图片切换删除状态，最后的添加图标不响应
 */
class PicItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final GroupConsultationMyAddPatientItem activity;

	PicItemLongClickListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.picList.size() - 1) {
			return false;
		}
		HealthFileDCPicBean picBean = activity.picList.get(position);
		picBean.setShowDelete(!picBean.isShowDelete());
		activity.picAdapter.notifyDataSetChanged();
		return true;
	}
}
