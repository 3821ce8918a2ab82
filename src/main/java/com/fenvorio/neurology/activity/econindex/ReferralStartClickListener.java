/*
 * Routes clicks on the referral start screen. Save reads the apply date, the first-visit date and
 * two first-visit text fields. It then checks the two text fields and the chosen doctor in order
 * and starts a save task, whose callback closes the screen on success. The two switches flip their
 * flags and redraw, the add-doctor row opens a doctor search for a result, and the first-date
 * field opens the date picker.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.task.SaveRecordTask;

class ReferralStartClickListener implements View.OnClickListener {
    final ReferralStartActivity activity;

    ReferralStartClickListener(ReferralStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v == this.activity.backButton) {
            this.activity.finish();
        } else if(v == this.activity.rightButton) {
            String applyDate = this.activity.applyDate.getText().toString();
            String firstDate = this.activity.firstDate.getText().toString();
            String firstReferral = this.activity.firstReferral.getText().toString();
            String firstReferralId = this.activity.firstReferralId.getText().toString();
            // Checks stop at the first empty value, so only one toast shows per tap. The two dates
            // are sent without any check.
            if(TextUtils.isEmpty(firstReferral)) {
                this.activity.showToast(this.activity.getApplicationContext(), "请输入初诊诊断", Toast.LENGTH_SHORT);
            } else if(TextUtils.isEmpty(firstReferralId)) {
                this.activity.showToast(this.activity.getApplicationContext(), "请输入初诊意见", Toast.LENGTH_SHORT);
            } else if(TextUtils.isEmpty(this.activity.doctorId)) {
                this.activity.showToast(this.activity.getApplicationContext(), "请选择医生", Toast.LENGTH_SHORT);
            } else {
                // Both switch flags are read when save is tapped, so any toggles made before
                // saving are what gets sent.
                SaveRecordTask task = new SaveRecordTask(this.activity, applyDate, firstDate, firstReferral, firstReferralId, this.activity.manageEnabled, this.activity.infoEnabled, this.activity.doctorId, this.activity.patientId, this.activity.projectId);
                task.setShowProgress(true);
                task.setListener(new ReferralStartCallback(this));
                task.execute(new Void[0]);
            }
        } else if(v == this.activity.infoWhiteSwitch) {
            this.activity.infoEnabled = !this.activity.infoEnabled;
            this.activity.updateInfoSwitch();
        } else if(v == this.activity.manageWhiteImage) {
            this.activity.manageEnabled = !this.activity.manageEnabled;
            this.activity.updateManageSwitch();
        } else if(v == this.activity.addDoctorLayout) {
            Intent intent = new Intent(this.activity, DoctorSearchActivity.class);
            intent.putExtra("dialog_show", "util");
            // The activity's result handling must check for this same request code, 100, to
            // receive the chosen doctor.
            this.activity.startActivityForResult(intent, 100);
        } else if(v == this.activity.firstDate) {
            this.activity.showDatePicker();
        }

    }
}
