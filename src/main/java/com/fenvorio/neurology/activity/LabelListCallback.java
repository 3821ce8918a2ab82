/*
 * Fills the label list of QuestionRequestLable from a server reply. The reply's labels replace
 * activity.lables, the adapter is given that same list and then redrawn.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.callback.ResultListener;

class LabelListCallback extends ResultListener {
    
    private final QuestionRequestLable activity;

    LabelListCallback(final QuestionRequestLable activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleBean(final BaseBean bean) {
        super.handleBean(bean);
        // A reply of any other BaseBean subtype makes this cast throw ClassCastException.
        LableListBean listBean = (LableListBean) bean;
        activity.lables = listBean.getLableBeans();
        activity.adapter.setList(activity.lables);
        activity.adapter.notifyDataSetChanged();
    }
}
