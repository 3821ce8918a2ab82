/*
 * Opens the edit screen for a tapped health file, passing the file bean and waiting for a result
 * under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

class WriterCaseHealthFileClickListener implements AdapterView.OnItemClickListener {

    final WriterCaseUpdateFirstEndActivity activity;

    WriterCaseHealthFileClickListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to no file, and the other rows sit one ahead of files, so position 3
        // opens files.get(2).
        if (position < 1) {
            return;
        }
        HealthFileDCBean healthFileDCBean = activity.files.get(position - 1);
        Intent intent = new Intent(activity, ManagePatientCaseHistoryUpdataInfoActivity.class);
        intent.putExtra("KEY_HEALTHFILE_DC", healthFileDCBean);
        activity.startActivityForResult(intent, 102);

    }

}
