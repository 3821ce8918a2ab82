/*
 * Shows a page of search results on QuestionLibrarySearchActivity through showQuestions, then
 * calls stopRefresh. The superclass handler is not called, and a null reply reaches showQuestions
 * unchecked.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionLibrarySearchListCallback extends ResultListener {

    private final QuestionLibrarySearchActivity activity;

    QuestionLibrarySearchListCallback(final QuestionLibrarySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        activity.showQuestions((QuestionListResultBean) bean);
        activity.stopRefresh();
    }
}
