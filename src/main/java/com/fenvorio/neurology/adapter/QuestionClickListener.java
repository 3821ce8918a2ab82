/*
 * Opens a question's page when its chat card is tapped, launching BrowserQuestonActivity with a
 * source marker and the message URL.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.bean.EconConversationBean;

class QuestionClickListener implements View.OnClickListener {
    private final EconConversationBean bean;

    QuestionClickListener(EconConversationAdapter context,
            EconConversationBean bean) {
        this.adapter = context;
        this.bean = bean;
    }

    final EconConversationAdapter adapter;

    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity,
                BrowserQuestonActivity.class);
        intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
        // The suffix is joined with "&", so the stored URL is expected to already carry a query
        // string.
        intent.putExtra("KEY_URL", bean.getUrl() + "&type=1");
        adapter.activity.startActivity(intent);
    }

}
