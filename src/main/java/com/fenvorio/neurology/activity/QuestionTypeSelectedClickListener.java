/*
 * Closes QuestionTypeSelectedActivity when its back button is clicked; clicks on any other view
 * are ignored.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class QuestionTypeSelectedClickListener implements View.OnClickListener {

    private final QuestionTypeSelectedActivity activity;

    QuestionTypeSelectedClickListener(final QuestionTypeSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }
    }
}
