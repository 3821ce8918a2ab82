/*
 * Fills the history screen's hospital stay form from a loaded Patient. Discharge date, ward (taken
 * from sickNum), bed number, days in hospital and discharge diagnosis are copied into their views
 * only when non-empty, so blank fields leave the form as it was. The diagnostic level checks one
 * of two radio buttons. The admission date is initialised last, and then the bean goes to the base
 * listener.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

class PatientInfoCallback extends ResultListener {

    final WriterCaseSeeHistoryActivity activity;

    PatientInfoCallback(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        Patient patient = (Patient) bean;
        String hospitalEndDate = patient.getHospitalEndDateStr();
        String hospitalDay = patient.getHospitalDay();
        String sickNum = patient.getSickNum();
        String bedNum = patient.getBedNum();
        String outHospitalDiagnostic = patient.getOutHospitalDiagnostic();
        String diagnosticLevel = patient.getDiagnosticLevel();
        if (!TextUtils.isEmpty(hospitalEndDate)) {
            activity.dischargeTimeView.setText(hospitalEndDate);
            // dischargeTime is assigned before initDischargeDate is called, so that call runs
            // after the new value is stored.
            activity.dischargeTime = hospitalEndDate;
            activity.initDischargeDate();
        }
        if (!TextUtils.isEmpty(sickNum)) {
            activity.admissionWardEdit.setText(sickNum);
        }
        if (!TextUtils.isEmpty(bedNum)) {
            activity.bedNumberEdit.setText(bedNum);
        }
        if (!TextUtils.isEmpty(hospitalDay)) {
            activity.admissionDaysEdit.setText(hospitalDay);
        }
        if (!TextUtils.isEmpty(outHospitalDiagnostic)) {
            activity.dischargeDiagnosisEdit.setText(outHospitalDiagnostic);
        }

        // Only the exact texts 确诊 (confirmed) and 临床诊断 (clinical diagnosis) check a radio; any
        // other value, null included, leaves both radios as they were.
        if ("确诊".equals(diagnosticLevel)) {
            activity.qualitativeRadio.setChecked(true);
        } else if ("临床诊断".equals(diagnosticLevel)) {
            activity.clinicalDiagnosisRadio.setChecked(true);
        }
        // Runs on every reply, unlike the discharge date, which is initialised only when a
        // non-empty end date arrived.
        activity.initAdmissionDate();
        super.handleBean(bean);
    }
}
