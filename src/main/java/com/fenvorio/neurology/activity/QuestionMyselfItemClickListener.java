/*
 * Opens a tapped question from QuestionMyselfActivity in BrowserQuestonActivity, using the same
 * source tag and URL suffix as the search list.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionMyselfItemClickListener implements AdapterView.OnItemClickListener {

    private final QuestionMyselfActivity activity;

    QuestionMyselfItemClickListener(final QuestionMyselfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is ignored and each later row maps to the question at its position minus one. For
        // example, position 4 opens questions.get(3).
        if (position >= 1) {
            int index = position - 1;
            QuestionBean question = (QuestionBean) activity.questions.get(index);
            Intent intent = new Intent(activity, BrowserQuestonActivity.class);
            intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
            // Appending '&type=1' assumes getUrl() already carries a query string.
            intent.putExtra("KEY_URL", question.getUrl() + "&type=1");
            activity.startActivity(intent);
        }
    }
}
