/*
 * Handles a tap on a question's add control in the question library. Unless a login is required
 * first, it broadcasts the question's title, instruction, link and id together with the adapter's
 * patient id as a chat message request. It then closes the hosting activity.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.QuestionBean;

class QuestionAddClickListener implements View.OnClickListener {
    final QuestionLibraryAdapter adapter;
    private final QuestionBean bean;

    QuestionAddClickListener(QuestionLibraryAdapter adapter2, QuestionBean questionBean) {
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
        Intent intent = new Intent("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY");
        intent.putExtra("KEY_CONSULT_ID", EconApplication.appChannel);
        intent.putExtra("KEY_CONSULT_WAY", "chat");
        intent.putExtra("KEY_PATIENT_ID", this.adapter.patientId);
        intent.putExtra("TODO", "question");
        intent.putExtra("title", this.bean.getQuestionTitle());
        intent.putExtra("content", this.bean.getInstruction());
        // The link always gets "&type=1" appended, so a url "q?id=7" is sent as "q?id=7&type=1".
        intent.putExtra("url", new StringBuilder(String.valueOf(this.bean.getUrl())).append("&type=1").toString());
        intent.putExtra("id", this.bean.getId());
        this.adapter.activity.sendBroadcast(intent);
        // Closes the hosting screen once the broadcast has been handed to the system.
        this.adapter.activity.finish();
    }
}
