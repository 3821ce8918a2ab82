/*
 * Opens the detail screen for a tapped health file on the first/end screen. It passes the file
 * bean and a ShowOnclick extra of "false", and waits for a result under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

class HealthFileItemClickListener3 implements
        AdapterView.OnItemClickListener {

    final WriterCaseSeeFirstEndActivity activity;

    HealthFileItemClickListener3(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is ignored and later positions are shifted down by one, so tapping position 1
        // opens files[0] and position 4 opens files[3].
        if (position >= 1) {
            HealthFileDCBean healthFile = activity.files.get(position - 1);
            Intent intent = new Intent(activity, ManagePatientCaseHistoryUpdataInfoActivity.class);
            intent.putExtra("KEY_HEALTHFILE_DC", healthFile);
            intent.putExtra("ShowOnclick", "false");
            activity.startActivityForResult(intent, 102);
        }
    }
}
