/*
 * Handles the reply to deleting a question from a two-item menu. It shows the reply's message,
 * removes the question at the captured position when success is "true", refreshes questionAdapter
 * and then hands the bean to the base listener.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ResearchQuestionRemoveCallback extends ResultListener {

	final ResearchQuestionMenuItemListener listener;
	
	
	private final int position;


	ResearchQuestionRemoveCallback(ResearchQuestionMenuItemListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}


	@Override
	public void handleBean(BaseBean bean) {
		DialogUtils.showToast(listener.activity, bean.getContent());
		if ("true".equals(bean.getSuccess())) {
			listener.activity.questions.remove(position);
			listener.activity.questionAdapter.notifyDataSetChanged();
		}
		super.handleBean(bean);
	}
}
