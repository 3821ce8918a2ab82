/*
 * Passes a reloaded question-list reply to QuestionLibraryActivity.showQuestions and then calls
 * stopRefresh; the superclass handler is not called.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionLibraryReloadCallback extends ResultListener {

    private final QuestionLibraryActivity activity;

    QuestionLibraryReloadCallback(final QuestionLibraryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        // There is no null test here, unlike QuestionLibraryListCallback; a null bean passes the
        // cast unchanged into showQuestions.
        activity.showQuestions((QuestionListResultBean) bean);
        activity.stopRefresh();
    }
}
