/*
 * Opens the aid-diagnosis edit page for a tapped history row. The row's patient id is appended to
 * a relative URL and passed, with a source tag, to BrowserAssistActivity, which is started for a
 * result with request code 99.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.BrowserAssistActivity;

/**
 * 辅诊历史
 */
class AssisthistoryItemClickListener implements AdapterView.OnItemClickListener
{

    final AssisthistoryActivity activity;

    AssisthistoryItemClickListener(AssisthistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
    {
        // Position 0 is ignored, and every other position reads patients[position - 1], so the
        // list view's positions run one ahead of the data. For example, position 3 reads
        // patients.get(2).
        if (position < 1)
        {
            return;
        }

        Intent intent = new Intent(activity, BrowserAssistActivity.class);
        intent.putExtra("KEY_FROM_SOURCE", "ASSISTHISTORY_ITEM");
        intent.putExtra("KEY_URL", "/app/aid_diagnosis_edit.html?id="
            + activity.patients.get(position - 1).getId());
        activity.startActivityForResult(intent, 99);
    }

}
