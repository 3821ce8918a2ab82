/*
 * After a questionnaire has been opened, copies its doctor-read and new flags from the result into
 * the adapter row at selectedPosition, then redraws the list.
 */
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
		// selectedPosition must still index the adapter's list; if the list has shrunk below it
		// since the tap, get throws.
		activity.questionAdapter.getQuestions().get(activity.selectedPosition).setDoctorreadEnable(readBean.isDoctorreadEnable());
		activity.questionAdapter.getQuestions().get(activity.selectedPosition).setNewFlag(readBean.isNewFlag());
		activity.questionAdapter.notifyDataSetChanged();
	}
}
