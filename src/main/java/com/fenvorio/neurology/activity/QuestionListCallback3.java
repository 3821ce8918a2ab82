/*
 * Handles a page of questionnaires from the server. It hands the result to the activity to merge
 * into its list. It then styles the confirm button as active or grey depending on whether any
 * questionnaires are listed, and passes the reply on to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.callback.ResultListener;

class QuestionListCallback3 extends ResultListener {

    final WriterCaseQuestionActivity activity;

    QuestionListCallback3(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        // The cast assumes the task always delivers a QuestionListResultBean.
        QuestionListResultBean resultBean = (QuestionListResultBean) baseBean;

        // showQuestions runs first, so the size check below sees the list after this page has been
        // merged in.
        activity.showQuestions(resultBean);

        // The button state follows the whole accumulated list, not just this page. An empty list
        // makes the confirm button grey and unclickable.
        if (activity.questions.size() > 0) {
            activity.addButton.setBackgroundResource(R.drawable.button_yellow);
            activity.addButton.setPadding(10, 10, 10, 10);
            // Changing the background can change the button's size, so the height is set to match
            // the neighbouring out button again. The padding is set for the same reason.
            activity.addButton.setHeight(activity.outButton.getHeight());
            activity.addButton.setClickable(true);
        } else {
            activity.addButton.setBackgroundResource(R.drawable.button_gray_shape);
            activity.addButton.setPadding(10, 10, 10, 10);
            activity.addButton.setHeight(activity.outButton.getHeight());
            activity.addButton.setClickable(false);
        }

        super.handleBean(baseBean);
    }
}
