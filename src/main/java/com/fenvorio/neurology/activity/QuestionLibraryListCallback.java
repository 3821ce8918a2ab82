/*
 * Shows a page of questions on QuestionLibraryActivity when a list reply arrives, then calls
 * stopRefresh.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionLibraryListCallback extends ResultListener {

    private final QuestionLibraryActivity activity;

    QuestionLibraryListCallback(final QuestionLibraryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        // A null reply is dropped without touching the list or calling stopRefresh. Unlike several
        // sibling callbacks, super.handleBean is never called here.
        if (bean != null) {
            activity.showQuestions((QuestionListResultBean) bean);
            activity.stopRefresh();
        }
    }
}
