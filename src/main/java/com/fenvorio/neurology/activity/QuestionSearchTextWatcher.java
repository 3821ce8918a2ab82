/*
 * Watches the questionnaire search box and makes the clear button visible whenever its text
 * changes. The other two watcher hooks do nothing.
 */
package com.fenvorio.neurology.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuestionSearchTextWatcher implements TextWatcher {

    final WriterCaseQuestionActivity activity;

    QuestionSearchTextWatcher(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    /*
     * 搜索内容
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires when the text becomes empty, including when the clear button itself
        // empties the box. The clear button hides itself again after its setText.
        activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
