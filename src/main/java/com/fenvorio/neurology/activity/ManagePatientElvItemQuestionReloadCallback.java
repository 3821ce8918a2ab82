/*
 * Handled exactly like ManagePatientElvItemActivity's load callback: the cast question list goes
 * to showQuestions, then the base handling runs.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ManagePatientElvItemQuestionReloadCallback extends ResultListener {
    final ManagePatientElvItemActivity activity;

    ManagePatientElvItemQuestionReloadCallback(
            ManagePatientElvItemActivity paramManagePatientElvItemActivity) {
        this.activity = paramManagePatientElvItemActivity;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        QuestionListResultBean localQuestionListResultBean = (QuestionListResultBean) paramBaseBean;
        // Showing comes first and the base handling after it, the same order as the load callback.
        this.activity.showQuestions(localQuestionListResultBean);
        super.handleBean(paramBaseBean);
    }
}
