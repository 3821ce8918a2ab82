/*
 * Routes clicks on the patient detail screen. Back closes it. The patient row opens the extra-info
 * screen with the ids and flags it needs, and the update-referral view opens the doctor list for a
 * result. The two labels act as tabs: each moves the underline drawable under itself, sized to its
 * own width, and switches between the apply scroll view and the case list. The first switch to the
 * case tab also starts loading the plan list.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.ResearchPatientOtherInfoActivity;
import com.fenvorio.neurology.task.ProjectPlanListTask;

class ReferralMyPatientClickListener implements View.OnClickListener {
    final ReferralMyPatientItem activity;


    ReferralMyPatientClickListener(ReferralMyPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v == this.activity.backButton) {
            this.activity.finish();
        } else if(v == this.activity.patientLayout) {
            Intent intent = new Intent(this.activity, ResearchPatientOtherInfoActivity.class);
            intent.putExtra("isAuthorizePatiengFlag", true);
            intent.putExtra("projectPatientId", this.activity.projectPatientId);
            intent.putExtra("patientId", this.activity.patientId);
            intent.putExtra("PublicCellphoneFlag", this.activity.publicCellphoneFlag);
            intent.putExtra("doctorid", this.activity.applyId);
            this.activity.startActivity(intent);
        } else if(v == this.activity.updateReferralView) {
            Intent intent1 = new Intent(this.activity, ReferralDoctorListActivity.class);
            intent1.putExtra("ID", this.activity.referralId);
            // The activity's result handling must check for this same request code, 100.
            this.activity.startActivityForResult(intent1, 100);
        } else if(v == this.activity.leftLabel) {
            // The underline spans the label's width rounded to whole pixels and is one pixel
            // taller than the drawable's minimum height.
            this.activity.bottomDrawable.setBounds(0, 0, Math.round(this.activity.leftLabelWidth), this.activity.bottomDrawable.getMinimumHeight() + 1);
            this.activity.leftLabel.setCompoundDrawables(null, null, null, this.activity.bottomDrawable);
            this.activity.rightLabel.setCompoundDrawables(null, null, null, null);
            this.activity.applyScrollView.setVisibility(View.VISIBLE);
            this.activity.caseListView.setVisibility(View.GONE);
        } else if(v == this.activity.rightLabel) {
            this.activity.bottomDrawable.setBounds(0, 0, Math.round(this.activity.rightLabelWidth), this.activity.bottomDrawable.getMinimumHeight() + 1);
            this.activity.leftLabel.setCompoundDrawables(null, null, null, null);
            this.activity.rightLabel.setCompoundDrawables(null, null, null, this.activity.bottomDrawable);
            this.activity.applyScrollView.setVisibility(View.GONE);
            this.activity.caseListView.setVisibility(View.VISIBLE);
            // load the plan list only once
            if(!this.activity.initialized) {
                ProjectPlanListTask task = new ProjectPlanListTask(this.activity, this.activity.patientId, this.activity.projectId, this.activity.projectPatientId);
                // PlanLoadCallback reaches the activity through this listener to refill planList.
                task.setListener(new PlanLoadCallback(this));
                task.execute(new Void[0]);
                // The flag is set right after the task starts, not when it finishes, so later tab
                // switches never retry a failed load.
                this.activity.initialized = true;
            }
        }
    }

}
