/*
 * Handles the response to saving a new patient. The server's message is shown first, and a "true"
 * success closes the form with result code 1. Otherwise, if the response carries a patient id,
 * that patient is loaded with PatientQueryTask so PatientDetailCallback can open its management
 * screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.PatientQueryTask;
import com.fenvorio.neurology.util.DialogUtils;

class ReqPatientSaveCallback extends ResultListener {
    final ManageReqPatientClickListener parent;

    ReqPatientSaveCallback(final ManageReqPatientClickListener manageReqPatientClickListener) {
        this.parent = manageReqPatientClickListener;
    }

    @Override
    public void handleBean(BaseBean o) {
        super.handleBean(o);
        String success = o.getSuccess();
        DialogUtils.showToast(this.parent.activity, o.getContent());
        // success is compared as the string "true"; any other value, including null, takes the
        // else branch.
        if ("true".equals(success)) {
            Intent intent = new Intent();
            this.parent.activity.setResult(1, intent);
            this.parent.activity.finish();
        }else {
            String patientId = o.getId();
            // Without an id nothing more happens and the form stays open.
            if (!TextUtils.isEmpty(patientId)) {
                // The two empty strings come before the id as positional arguments, and the lookup
                // runs without a progress dialog.
                PatientQueryTask patientQueryTask = new PatientQueryTask(this.parent.activity, "", "", patientId);
                patientQueryTask.setShowProgress(false);
                patientQueryTask.setListener(new PatientDetailCallback(this));
                patientQueryTask.execute();
            }
        }

    }
}
