/*
 * Handles two controls on QuestionLibrarySearchActivity, the back button and the question-type
 * field; clicks on any other view are ignored.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class QuestionLibrarySearchClickListener implements View.OnClickListener {

    private final QuestionLibrarySearchActivity activity;

    QuestionLibrarySearchClickListener(final QuestionLibrarySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }
        else if (v == activity.questionTypeText) {
            Intent intent = new Intent(activity, QuestionTypeSelectedActivity.class);
            activity.startActivityForResult(intent, 101);
        }
    }
}
