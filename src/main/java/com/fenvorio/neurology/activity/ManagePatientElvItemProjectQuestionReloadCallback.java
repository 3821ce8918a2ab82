/*
 * Does the same as the project activity's load callback: casts the result to a question list,
 * hands it to showQuestions, and then runs the base ResultListener handling.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ManagePatientElvItemProjectQuestionReloadCallback extends ResultListener {
    final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectQuestionReloadCallback(
            ManagePatientElvItemProjectActivity paramManagePatientElvItemProjectActivity) {
        this.activity = paramManagePatientElvItemProjectActivity;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        QuestionListResultBean localQuestionListResultBean = (QuestionListResultBean) paramBaseBean;
        // A null bean passes the cast and reaches showQuestions as null.
        this.activity.showQuestions(localQuestionListResultBean);
        super.handleBean(paramBaseBean);
    }
}
