/*
 * Shows the clear button whenever the search text changes, even when the change leaves the field
 * empty. The click listener's clear branch hides it again after resetting the text.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class GroupConsultationSearchTextWatcher implements TextWatcher
{

    final GroupConsultationActivity activity;

    GroupConsultationSearchTextWatcher(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
}
