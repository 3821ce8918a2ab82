/*
 * Handles a list reply for QuestionMyselfActivity. After the superclass runs, the reply is kept in
 * resultBean, drawn through updateQuestionList, and then stopPulldown is called.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionMyselfListCallback extends ResultListener {

    private final QuestionMyselfActivity activity;

    QuestionMyselfListCallback(final QuestionMyselfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        super.handleBean(bean);
        // resultBean is assigned first, so it already holds this reply when updateQuestionList
        // runs.
        activity.resultBean = (QuestionListResultBean) bean;
        activity.updateQuestionList((QuestionListResultBean) bean);
        activity.stopPulldown();
    }
}
