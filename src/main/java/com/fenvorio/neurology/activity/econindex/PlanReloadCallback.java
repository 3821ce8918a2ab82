/*
 * Sets firstPage to true before the bean is passed to onQuestionsLoaded. A null bean skips both
 * steps and only reaches the base handler.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 返回 120 后重新加载的问卷列表，替换当前列表
 */
class PlanReloadCallback extends ResultListener {

	final PatientCaseItemActivity activity;

	PlanReloadCallback(PatientCaseItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.firstPage = true;
			activity.onQuestionsLoaded((QuestionListResultBean) bean);
		}
		super.handleBean(bean);
	}
}
