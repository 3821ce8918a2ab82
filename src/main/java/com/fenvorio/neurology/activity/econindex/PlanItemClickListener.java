/*
 * Opens the case record for a tapped plan row on the patient detail screen. The plan's project
 * name is turned into a short code, and its execute date has its dashes removed. When the
 * activity's flag is "0", these two values are joined to the project-patient id to build infoId;
 * flag "1" sends the bare id instead. The project, patient and flag extras, plus the plan itself
 * as a serializable, go along in the intent.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Plan;

class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final ReferralMyPatientItem activity;

    PlanItemClickListener(ReferralMyPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Plan plan = (Plan)this.activity.planList.get(i);
        String projectName = plan.getProjectName();
        if(!TextUtils.isEmpty(projectName)) {
            // Only these four names are mapped to codes; any other name, or an empty one, is used
            // unchanged.
            if("首诊".equals(projectName)) {
                projectName = "sz";
            } else if("复诊".equals(projectName)) {
                projectName = "fz";
            } else if("随访".equals(projectName)) {
                projectName = "sf";
            } else if("住院".equals(projectName)) {
                projectName = "zy";
            }
        }

        String executeDate = plan.getExecuteDate();
        if(TextUtils.isEmpty(executeDate)) {
            executeDate = "";
        } else {
            // The dashes are removed, so a yyyy-MM-dd value becomes an eight-digit yyyyMMdd
            // string.
            executeDate = executeDate.replace("-", "");
        }

        Intent intent = new Intent(this.activity, PatientCaseItemActivity.class);
        // If the flag is neither "1" nor "0", no infoId extra is put at all.
        if("1".equals(this.activity.havePlanFlag)) {
            intent.putExtra("infoId", this.activity.projectPatientId);
        } else if("0".equals(this.activity.havePlanFlag)) {
            // For example, id 12 with code "fz" and an empty date gives "12|fz".
            intent.putExtra("infoId", this.activity.projectPatientId + "|" + projectName + executeDate);
        }

        intent.putExtra("projectId", this.activity.projectId);
        intent.putExtra("patientname", this.activity.patientName);
        intent.putExtra("PatientId", this.activity.patientId);
        intent.putExtra("have", this.activity.havePlanFlag);
        intent.putExtra("Actions", "0");
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("plan", plan);
        intent.putExtras(mBundle);
        this.activity.startActivity(intent);
    }
}
