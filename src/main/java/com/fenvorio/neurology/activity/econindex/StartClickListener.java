/*
 * Click handler for the case-start screen and its selection dialog. The finish button reads the
 * description into requestIdA and the title into requestIdB and rejects the input if either is
 * empty. It then either opens the dialog or starts the case at once with caseId "1", depending on
 * the doctor's type. The three dialog choices set caseId to "1", "2" or "3" before calling
 * startCase, and each acts only while the dialog is showing.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.DoctorBean;

class StartClickListener implements View.OnClickListener {
    
    final DifficultCaseStartActivity activity;
    
    StartClickListener(DifficultCaseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.finishButton) {
            activity.requestIdA = activity.casesDescEdit.getText().toString();
            activity.requestIdB = activity.caseTitleEdit.getText().toString();
            if (TextUtils.isEmpty(activity.requestIdA) || TextUtils.isEmpty(activity.requestIdB)) {
                activity.showToast(activity, "请输入标题和病例描述", Toast.LENGTH_LONG);
            } else {
            	DoctorBean doctor = EconApplication.getInstance().getDoctor();
            	// When the doctor's type is empty the dialog is skipped, and the case starts with
            	// caseId "1", the same value the album choice sets.
            	if (!"".equals(doctor.getType()) && !"".equals(doctor.getType())){
            		activity.showSelectDialog();
            	} else{
            		activity.caseId = "1";
					activity.startCase();
            	}
            }
        } else if (v == activity.albumButton) {
            if (activity.selectDialog.isShowing()) {
                // startCase runs before the dialog is dismissed, so caseId is already set when it
                // runs.
                activity.caseId = "1";
                activity.startCase();
                activity.selectDialog.dismiss();
            }
        } else if (v == activity.cameraButton) {
            if (activity.selectDialog.isShowing()) {
                activity.caseId = "2";
                activity.startCase();
                activity.selectDialog.dismiss();
            }
        } else if (v == activity.cancelButton) {
            if (activity.selectDialog.isShowing()) {
                // cancelButton also starts the case, with caseId "3"; only cancelBottomButton
                // closes the dialog without starting anything.
                activity.caseId = "3";
                activity.startCase();
                activity.selectDialog.dismiss();
            }
        } else if (v == activity.cancelBottomButton) {
            if (activity.selectDialog.isShowing()) {
                activity.selectDialog.dismiss();
            }
        }
    }

}
