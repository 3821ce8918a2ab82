/*
 * Opens the edit screen for a tapped history record. The record is passed as an extra, and the
 * screen is started for a result under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

class ZYHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final WriterCaseAddZYHistoryActivity activity;

    ZYHistoryItemClickListener(WriterCaseAddZYHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row, so data index = position − 1. For example, position 1
        // opens fileData.get(0).
        if (position >= 1) {
            HealthFileDCBean historyBean = activity.fileData.get(position - 1);
            Intent intent = new Intent(activity, ManagePatientCaseHistoryUpdataInfoActivity.class);
            // The whole HealthFileDCBean is put in the intent, so that bean type must be storable
            // as an intent extra.
            intent.putExtra("KEY_HEALTHFILE_DC", historyBean);
            activity.startActivityForResult(intent, 102);
        }
    }
}
