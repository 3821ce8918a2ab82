/*
 * Casts the question list loaded for the first/end screen to a QuestionListResultBean, hands it to
 * the activity for display and then passes the bean to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionListCallback4 extends ResultListener {

    final WriterCaseSeeFirstEndActivity activity;

    QuestionListCallback4(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        QuestionListResultBean result = (QuestionListResultBean) bean;
        activity.showQuestions(result);
        super.handleBean(bean);
    }
}
