/*
 * Opens ManageGoToPhoneActivity for one patient when a row's phone button is clicked. It passes
 * the patient's picture path, user id, patient id, name and phone as intent extras.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.ManageGoToPhoneActivity;
import com.fenvorio.neurology.bean.Patient;

class PhoneCallClickListener implements View.OnClickListener {
    final PatientManageAdapter adapter;
    private final Patient patient;

    PhoneCallClickListener(final PatientManageAdapter adapter, final Patient patient) {
      this.adapter = adapter;
      this.patient = patient;
    }

    @Override
    public void onClick(View v) {
    	// Uses the adapter's activity as the context. The extra keys, spelled exactly as written
    	// here, must match the keys the target activity reads.
    	Intent intent = new Intent(adapter.activity,ManageGoToPhoneActivity.class);
        intent.putExtra("picurl", patient.getLocalPic());
        intent.putExtra("userid", patient.getUserId());
        intent.putExtra("pantientid", patient.getPatientId());
        intent.putExtra("pantientname", patient.getPatientName());
        intent.putExtra("phone", patient.getCellphone());
        adapter.activity.startActivity(intent);
    }    
}
