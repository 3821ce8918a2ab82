/*
 * Click handler for the add-comment screen. Back closes the screen; send checks the text and
 * starts a CaseCommentSaveTask whose reply goes to CommentSubmitCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.CaseCommentSaveTask;

class CommentSubmitClickListener implements View.OnClickListener {
    
    final DifficultAddCommentActivity activity;
    
    CommentSubmitClickListener(DifficultAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.sendButton) {
            boolean isChecked = activity.anonymousBox.isChecked();
            String content = activity.commentEdit.getText().toString();
            // Null or "" only shows a prompt. Text made only of whitespace passes this check and
            // is sent as typed.
            if (TextUtils.isEmpty(content)) {
                activity.showToast(activity, "请输入评论内容", Toast.LENGTH_LONG);
            } else {
                // The anonymous checkbox becomes the flag passed to the task: "1" when checked,
                // "0" otherwise.
                String read = "0";
                if (isChecked) {
                    read = "1";
                }
                CaseCommentSaveTask task = new CaseCommentSaveTask(activity, activity.caseId, read, content);
                task.setShowProgress(true);
                task.setListener(new CommentSubmitCallback(this));
                task.execute();
            }
        }
    }

}
