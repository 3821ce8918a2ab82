/*
 * Opens the tapped question of ManagePatientElvItemProjectActivity in BrowserQuestonActivity, with
 * a type parameter appended to the question's URL.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class ManagePatientElvItemProjectQuestionClickListener implements AdapterView.OnItemClickListener {
    private final ManagePatientElvItemProjectActivity activity;

    ManagePatientElvItemProjectQuestionClickListener(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Position 0 is the pull-down header
        if (paramInt >= 1) {
            // Stored on the activity rather than only used locally, so the index is still there
            // after the browser returns; tapping position 4 gives index 3.
            this.activity.currentPosition = (paramInt - 1);
            QuestionBean localQuestionBean = (QuestionBean) this.activity.questionList.get(this.activity.currentPosition);
            Intent localIntent = new Intent(this.activity, BrowserQuestonActivity.class);
            localIntent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
            // The parameter is joined with & rather than ?, so the question URL must already carry
            // a query string.
            localIntent.putExtra("KEY_URL",localQuestionBean.getUrl() + "&type=1");
            // Request code 99 keeps this launch apart from the add-question launch, which uses
            // 100.
            this.activity.startActivityForResult(localIntent, 99);
        }
    }
}
