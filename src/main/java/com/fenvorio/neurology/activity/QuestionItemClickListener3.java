/*
 * Opens a tapped question on the first/end screen in the question browser. It first stores the
 * question's list index in activity.position, then launches the browser for request code 99 with
 * the question URL plus extra parameters.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionItemClickListener3 implements
        AdapterView.OnItemClickListener {

    final WriterCaseSeeFirstEndActivity activity;

    QuestionItemClickListener3(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position >= 1) {
            // Position 0 is ignored and later positions shift down by one; tapping position 3
            // stores 2 and opens questions[2].
            activity.position = position - 1;
            QuestionBean questionBean = activity.questions.get(activity.position);

            Intent intent = new Intent(activity, BrowserQuestonActivity.class);
            intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
            // The extra parameters are joined with &, so the question URL is expected to already
            // carry a query string.
            intent.putExtra("KEY_URL", questionBean.getUrl() + "&type=1&transferFlag=1");
            activity.startActivityForResult(intent, 99);
        }
    }
}
