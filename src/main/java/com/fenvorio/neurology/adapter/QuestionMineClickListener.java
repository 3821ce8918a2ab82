/*
 * Handles a tap on a row button in the user's own question list. After the login check, it chooses
 * its action from the "Activity" extra of the intent that opened the hosting screen. With no such
 * extra it starts QuestionSendActivity for the question. When the extra names
 * EconConversationActivity, it returns the question as a result and closes.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.QuestionSendActivity;
import com.fenvorio.neurology.bean.QuestionBean;

class QuestionMineClickListener implements View.OnClickListener {
    final QuestionMineAdapter adapter;
    private final QuestionBean bean;

    QuestionMineClickListener(QuestionMineAdapter adapter2, QuestionBean questionBean) {
        this.adapter = adapter2;
        this.bean = questionBean;
    }

    @Override
    public void onClick(View v) {
        // while this flag is set, the user is asked to log in first
        if (EconApplication.notifyEnabled) {
            this.adapter.showLoginDialog();
            return;
        }
        Intent intent;
        String callActivity = this.adapter.activity.getIntent().getStringExtra("Activity");
        // Null and empty both count as no caller; any other name that is not matched leads to no
        // action.
        if (TextUtils.isEmpty(callActivity)) {
            intent = new Intent(this.adapter.activity, QuestionSendActivity.class);
            intent.putExtra("question_title", this.bean.getQuestionTitle());
            intent.putExtra("question_id", this.bean.getId());
            intent.putExtra("question_type", "1");
            this.adapter.activity.startActivity(intent);
        } else if ("EconConversationActivity".equals(callActivity)) {
            intent = new Intent();
            intent.putExtra("title", this.bean.getQuestionTitle());
            intent.putExtra("content", this.bean.getInstruction());
            intent.putExtra("url", new StringBuilder(String.valueOf(this.bean.getUrl())).append("&type=1").toString());
            intent.putExtra("id", this.bean.getId());
            // Result code 1 carries the title, the instruction, the link with "&type=1" added, and
            // the id back to the screen that started this one.
            this.adapter.activity.setResult(1, intent);
            this.adapter.activity.finish();
        }
    }
}
