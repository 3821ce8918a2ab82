/*
 * Passes a loaded page of questions to the case screen's onQuestionsLoaded, then runs the base
 * listener's handling.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionListCallback5 extends ResultListener {

    final WriterCaseUpdateFirstEndActivity activity;

    QuestionListCallback5(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        QuestionListResultBean bean = (QuestionListResultBean) baseBean;
        // The activity takes the data before the base handling in super runs.
        activity.onQuestionsLoaded(bean);
        super.handleBean(baseBean);
    }

}
