/*
 * Runs after a patient lookup started by ReqPatientSaveCallback. It logs an analytics event with
 * the patient's name and the current doctor's family name from EconApplication, then opens
 * ManageItemPatientActivity for that patient.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.HashMap;
import java.util.Map;

class PatientDetailCallback extends ResultListener {
    final ReqPatientSaveCallback parent;

    PatientDetailCallback(ReqPatientSaveCallback reqPatientSaveCallback) {
        this.parent = reqPatientSaveCallback;
    }

    @Override
    public void handleBean(BaseBean b) {
        super.handleBean(b);
        // The cast runs before the null check; a null result skips both the event and the
        // navigation.
        Patient patient = (Patient) b;
        if (patient != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("huanzhexingming", patient.getPatientName());
            map.put("yisheng", EconApplication.getInstance().getDoctor().getFamilyname());
            // The activity is reached through two parents: this callback's ReqPatientSaveCallback,
            // then its ManageReqPatientClickListener.
            com.umeng.analytics.MobclickAgent.onEvent(this.parent.parent.activity, "huanzheguanli", map);
            Intent intent = new Intent(this.parent.parent.activity, ManageItemPatientActivity.class);
            intent.putExtra("patient", patient);
            // isAuthority is passed as false, and the screen is started with request code 1.
            intent.putExtra("isAuthority", false);
            // 进入患者管理主页
            this.parent.parent.activity.startActivityForResult(intent, 1);
        }
    }
}
