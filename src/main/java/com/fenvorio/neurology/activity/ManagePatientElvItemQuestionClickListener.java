/*
 * Opens the tapped question of ManagePatientElvItemActivity in BrowserQuestonActivity and adds
 * type=1 to its URL. When the activity's authorizeFlag is set, an authorization parameter is added
 * as well.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class ManagePatientElvItemQuestionClickListener
        implements AdapterView.OnItemClickListener {
    private final ManagePatientElvItemActivity activity;

    ManagePatientElvItemQuestionClickListener(
            ManagePatientElvItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Position 0 is the pull-down header
        if (arg2 >= 1) {
            // Kept on the activity so the index is still there after the browser returns; tapping
            // position 2 gives index 1.
            this.activity.currentPosition = (arg2 - 1);
            QuestionBean localQuestionBean = (QuestionBean) this.activity.questionList
                    .get(this.activity.currentPosition);
            Intent localIntent = new Intent(this.activity, BrowserQuestonActivity.class);
            localIntent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
            // Both branches join with &, so the question URL must already contain a query string;
            // only the authorized branch adds the second parameter.
            if (this.activity.authorizeFlag) {
                localIntent.putExtra("KEY_URL",localQuestionBean.getUrl()+"&type=1&authorizePatiengFlag=true");
            } else {
                localIntent.putExtra("KEY_URL",localQuestionBean.getUrl()+"&type=1");
            }
            // Request code 99 is what the activity's result handler receives for this launch.
            this.activity.startActivityForResult(localIntent, 99);
        }
    }
}
