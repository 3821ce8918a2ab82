/*
 * Dispatches clicks on the questionnaire selection screen by comparing the clicked view with the
 * activity's fields. It opens the type filter, clears the search box, and joins the ids of checked
 * questionnaires for sending. The search button reloads either with a keyword or with the filters
 * removed. Every reload first resets page to 0 and firstPage to true before calling loadQuestions.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionClickListener implements View.OnClickListener {

    final WriterCaseQuestionActivity activity;

    QuestionClickListener(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.rightButton) {
            Intent intent = new Intent(activity, QuestionTypeSelectedActivity.class);
            // The type picker returns under request code 110. Its result handling in the activity
            // is what fills the type and tag filters.
            activity.startActivityForResult(intent, 110);
        } else if (view == activity.outButton) {
            activity.finish();
        } else if (view == activity.clearButton) {
            // Clearing the text also fires the search text watcher, which shows the clear button
            // again. Hiding it after setText keeps it hidden.
            activity.searchEdit.setText("");
            activity.clearButton.setVisibility(View.GONE);
        } else if (view == activity.addButton) {
            //确定
            StringBuffer sb = new StringBuffer();
            // Collects the id of every question marked as tapped, each followed by a comma. For
            // example, ids 7 and 12 build "7,12,".
            for (QuestionBean bean : activity.questions) {
                if (bean.isOnclick()) {
                    sb.append(bean.getId()).append(",");
                }
            }
            if (sb.length() > 0) {
                // Drops the trailing comma, so "7,12," becomes "7,12". The send dialog is shown
                // only when at least one id was collected.
                activity.reportId = sb.substring(0, sb.length() - 1);
                activity.showSendDialog();
            } else {
                // With nothing checked, reportId is reset to empty so a stale selection from an
                // earlier click is not kept, and the user is asked to pick a questionnaire.
                activity.reportId = "";
                activity.showToast(activity, "请选择问卷", Toast.LENGTH_SHORT);
            }
        } else if (view == activity.searchButton) {
            //  搜索

            if ("取消".equals(activity.searchButton.getText().toString())) {
                // The button reads "取消" (cancel) while a filter view is shown. Cancelling hides
                // that view, brings the search box back, clears both filter ids and relabels the
                // button "搜索" (search).
                activity.showSearchView.setVisibility(View.GONE);
                activity.searchEdit.setVisibility(View.VISIBLE);
                //设置搜索类型
                activity.questionTagId = "";
                activity.questionTypeId = "";
                activity.searchButton.setText("搜索");
                // Resetting page and firstPage makes loadQuestions start over from the first page
                // instead of appending to the current list.
                activity.page = 0;
                activity.firstPage = true;
                activity.loadQuestions();
            } else {
                // The keyword is trimmed, so a box holding only spaces searches with an empty
                // keyword.
                activity.keyword = activity.searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(activity.keyword)) {
                    activity.keyword = "";
                }
                activity.page = 0;
                activity.firstPage = true;
                activity.loadQuestions();
            }
        }
    }
}
