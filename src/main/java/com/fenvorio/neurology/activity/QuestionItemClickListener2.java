/*
 * Toggles a questionnaire's checked state when its row is tapped, and redraws the list so the
 * check mark follows. These checked flags are what the confirm button later collects.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {

    final WriterCaseQuestionActivity activity;

    QuestionItemClickListener2(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row in this list, so data index = position − 1. For example,
        // tapping position 3 toggles questions.get(2), and a tap on position 0 is ignored.
        if (position >= 1) {
            QuestionBean questionBean = activity.questions.get(position - 1);
            if (questionBean.isOnclick()) {
                questionBean.setOnclick(false);
            } else {
                questionBean.setOnclick(true);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
