package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionExtendReadCallback extends ResultListener {
	final QuestionExtendActivity activity;

	QuestionExtendReadCallback(QuestionExtendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		QuestionBean readBean = (QuestionBean) bean;
		activity.questionAdapter.getItems().get(activity.selectedIndex).setDoctorreadEnable(readBean.isDoctorreadEnable());
		activity.questionAdapter.getItems().get(activity.selectedIndex).setNewFlag(readBean.isNewFlag());
		activity.questionAdapter.notifyDataSetChanged();
	}
}
