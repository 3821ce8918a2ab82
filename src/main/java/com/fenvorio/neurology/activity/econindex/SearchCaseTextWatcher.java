/*
 * Shows the case search's clear button on any edit, even one that empties the field.
 * CasesClickListener empties the field first and hides the button afterwards, so the show
 * triggered here does not undo that hide.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchCaseTextWatcher implements TextWatcher {
    
    final DifficultCasesActivity activity;
    
    SearchCaseTextWatcher(DifficultCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
