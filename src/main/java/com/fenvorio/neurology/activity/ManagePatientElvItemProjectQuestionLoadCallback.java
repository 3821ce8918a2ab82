/*
 * Passes a loaded QuestionListResultBean to ManagePatientElvItemProjectActivity.showQuestions,
 * then runs ResultListener's own handling.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class ManagePatientElvItemProjectQuestionLoadCallback extends ResultListener {
    private final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectQuestionLoadCallback(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        // The cast expects a question-list result; a bean of any other type throws
        // ClassCastException.
        QuestionListResultBean localQuestionListResultBean = (QuestionListResultBean) paramBaseBean;
        this.activity.showQuestions(localQuestionListResultBean);
        // Runs after showQuestions, so the base handling comes once the list is shown.
        super.handleBean(paramBaseBean);
    }
}
