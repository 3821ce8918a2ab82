/*
 * Casts a question-type list reply to QuestionTypeListResultBean and passes it straight to
 * QuestionTypeSelectedActivity.updateTypeList. The superclass handler is never called.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionTypeListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionTypeListCallback extends ResultListener {

    private final QuestionTypeSelectedActivity activity;
    
    QuestionTypeListCallback(final QuestionTypeSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        activity.updateTypeList((QuestionTypeListResultBean) bean);
    }
}
