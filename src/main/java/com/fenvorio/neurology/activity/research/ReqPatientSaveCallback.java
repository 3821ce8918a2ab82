/*
 * Shows the server message after a patient save and, when success is the string "true", finishes
 * ResearchReqPatientActivity with result code 1 and an empty intent.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ReqPatientSaveCallback extends ResultListener {

    final ReqPatientClickListener parent;

    ReqPatientSaveCallback(ReqPatientClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleBean(BaseBean base) {
        super.handleBean(base);
        // Any other success value, including null, leaves the form open after the message.
        String success = base.getSuccess();
        DialogUtils.showToast(this.parent.activity, base.getContent());
        if ("true".equals(success)) {
            Intent intent = new Intent();
            this.parent.activity.setResult(1, intent);
            this.parent.activity.finish();
        }
    }
}
