/*
 * Opens the detail screen for a tapped case-history row, handing the matching HealthFileDCBean to
 * ManagePatientCaseHistoryInfoActivity.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

/**
 * 就诊病历点击事件
 * 
 */
class HealthFileItemClickListener implements AdapterView.OnItemClickListener {

    final ManagePatientSeeeCaseHistory parent;

    HealthFileItemClickListener(ManagePatientSeeeCaseHistory managePatientSeeeCaseHistory) {
        this.parent = managePatientSeeeCaseHistory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is not a data row, so it is ignored, and row n maps to caseHistoryList index n -
        // 1; e.g. position 3 opens index 2.
        if (position >= 1) {
            HealthFileDCBean bean = this.parent.caseHistoryList.get(position - 1);
            Intent intent = new Intent(this.parent, ManagePatientCaseHistoryInfoActivity.class);
            // 将就诊病历信息对象传递给详情界面
            intent.putExtra("KEY_HEALTHFILE_DC", bean);
            // Request code 10003 marks this detail screen's result when it returns.
            this.parent.startActivityForResult(intent, 10003);
        }
    }

}
