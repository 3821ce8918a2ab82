/*
 * Opens a tapped history file in the edit screen, passing the bean with ShowOnclick set to "false"
 * and waiting for a result under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

class WriterCaseSeeHistoryFileClickListener implements AdapterView.OnItemClickListener {

    final WriterCaseSeeHistoryActivity activity;

    WriterCaseSeeHistoryFileClickListener(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to no file, and the other rows sit one ahead, so position 1 shows
        // healthFiles.get(0).
        if (position < 1) {
            return;
        }
        HealthFileDCBean healthFileDCBean = activity.healthFiles.get(position - 1);
        Intent intent = new Intent(activity, ManagePatientCaseHistoryUpdataInfoActivity.class);
        intent.putExtra("KEY_HEALTHFILE_DC", healthFileDCBean);
        intent.putExtra("ShowOnclick", "false");
        activity.startActivityForResult(intent, 102);

    }

}
