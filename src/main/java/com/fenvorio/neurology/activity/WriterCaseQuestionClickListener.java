/*
 * Opens a tapped question in the question browser, keeps its index in selectedIndex and waits for
 * a result under request code 99.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class WriterCaseQuestionClickListener implements AdapterView.OnItemClickListener {

    final WriterCaseUpdateFirstEndActivity activity;

    WriterCaseQuestionClickListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to no question, and the other rows sit one ahead, so position 2 sets
        // selectedIndex to 1.
        if (position < 1) {
            return;
        }
        activity.selectedIndex = position - 1;
        QuestionBean questionBean = activity.questions.get(activity.selectedIndex);
        Intent intent = new Intent(activity, BrowserQuestonActivity.class);
        intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
        // Appending "&type=1" expects the stored URL to carry a query string already.
        intent.putExtra("KEY_URL", questionBean.getUrl() + "&type=1");
        activity.startActivityForResult(intent, 99);

    }

}
