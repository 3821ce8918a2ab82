/*
 * Casts the question list loaded for the history screen to a QuestionListResultBean, hands it to
 * the activity for display and then passes the bean to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class HistoryQuestionListCallback extends ResultListener {

    final WriterCaseSeeHistoryActivity activity;

    HistoryQuestionListCallback(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        // Casting null does not throw, so a null bean reaches showQuestions as null.
        QuestionListResultBean result = (QuestionListResultBean) bean;
        activity.showQuestions(result);
        super.handleBean(bean);
    }
}
