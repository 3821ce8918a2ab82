/*
 * Opens the detail screen for a tapped row of the difficult-cases list. It reads the case from the
 * activity's cases list and picks one of two detail activities based on the case's intract type.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.DifficultCasesBean;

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
            // The list view's positions run one ahead of cases because of the header, so tapping
            // position 3 reads cases.get(2).
            DifficultCasesBean bean = activity.cases.get(position - 1);
            Intent intent;
            // 在应用里写的病例（intractType "0"）用原生详情页（app_details）看，可以评论；
            // 科研患者分享的病例用网页详情，带患者病程
            if ("0".equals(bean.getIntractType())) {
                intent = new Intent(activity, DifficultMyCasesDetailsActivity.class);
                intent.putExtra("ID", bean.getId());
            } else {
                intent = new Intent(activity, DifficultCasesDetailsActivity.class);
                intent.putExtra("KEY_DIFFICULT_CASES", (Serializable) bean);
            }
            // Both branches also pass the current caseType, which CasesClickListener sets to
            // "all", "dept" or "my", so the detail screen receives the active tab.
            intent.putExtra("checkdifficult", activity.caseType);
            activity.startActivity(intent);
        }
    }

}
