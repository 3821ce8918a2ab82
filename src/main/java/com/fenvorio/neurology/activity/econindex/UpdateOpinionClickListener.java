/*
 * Routes clicks on the update-opinion screen. The doctor row opens or closes the doctor popup at
 * the activity's vertical offset. Save reads the diagnosis and advice into activity fields and
 * requires both to be non-empty. It then starts an update task with a progress display, whose
 * callback writes the saved text into the selected doctor entry.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.UpdateConsultTask;

class UpdateOpinionClickListener implements View.OnClickListener {
    final ReferralUpdateOpinionActivity activity;

    UpdateOpinionClickListener(ReferralUpdateOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v == this.activity.backButton) {
            this.activity.finish();
        } else if(v == this.activity.doctorLayout) {
            if(this.activity.doctorPopup.isShowing()) {
                this.activity.doctorPopup.dismiss();
            } else {
                this.activity.doctorPopup.showAtLocation(this.activity.doctorLayout, Gravity.TOP, 0, this.activity.popupOffset);
            }

            // The arrow gets the up icon whether the popup was just opened or just closed.
            this.activity.arrowIcon.setBackgroundResource(R.drawable.up_traffic);
        } else if(v == this.activity.saveButton) {
            // The text is stored before validation because the update callback reads diagnosis and
            // suggest from the activity after the task ends.
            this.activity.diagnosis = this.activity.opinionInput.getText().toString();
            this.activity.suggest = this.activity.caseInput.getText().toString();
            if(TextUtils.isEmpty(this.activity.diagnosis)) {
                this.activity.showToast(this.activity, "请输入诊断信息", Toast.LENGTH_SHORT);
            } else if(TextUtils.isEmpty(this.activity.suggest)) {
                this.activity.showToast(this.activity, "请输入诊断意见", Toast.LENGTH_SHORT);
            } else {
                UpdateConsultTask task = new UpdateConsultTask(this.activity, this.activity.consultId, this.activity.diagnosis, this.activity.suggest);
                task.setShowProgress(true);
                task.setListener(new UpdateOpinionCallback(this));
                task.execute(new Void[0]);
            }
        }

    }
}
