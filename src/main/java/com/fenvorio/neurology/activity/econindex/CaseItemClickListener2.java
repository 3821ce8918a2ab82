package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CaseItemClickListener2 implements AdapterView.OnItemClickListener {
    
    final DifficultCasesActivity activity;
    
    CaseItemClickListener2(DifficultCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position 0 is the pull-down header
        if (position >= 1) {
            Intent intent = new Intent(activity,
                    DifficultCasesDetailsActivity.class);
            intent.putExtra("KEY_DIFFICULT_CASES", (Serializable) activity.cases.get(position - 1));
            intent.putExtra("checkdifficult", activity.caseType);
            activity.startActivity(intent);
        }
    }

}
