/*
 * Fills the case-update form from a hospital-stay detail result. Each non-empty field overwrites
 * its input and empty ones leave the current value. The diagnosis radio is set only for the two
 * known level strings.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 住院记录详情加载完成：填入出院日期、住院号、床号、住院天数、出院诊断和诊断程度
 */
class RelationInfoCallback extends ResultListener {

	final WriterCaseUpdateHistoryActivity activity;

	RelationInfoCallback(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		Patient patient = (Patient) bean;
		String hospitalEndDate = patient.getHospitalEndDateStr();
		// 服务器没有的项保持原样
		if (!TextUtils.isEmpty(hospitalEndDate)) {
			// Stored first so that initDischargeDate runs with the new value.
			activity.dischargeTime = hospitalEndDate;
			activity.initDischargeDate();
		}
		if (!TextUtils.isEmpty(patient.getSickNum())) {
			activity.admitHospitalEdit.setText(patient.getSickNum());
		}
		if (!TextUtils.isEmpty(patient.getBedNum())) {
			activity.admitBedEdit.setText(patient.getBedNum());
		}
		if (!TextUtils.isEmpty(patient.getHospitalDay())) {
			activity.admitDaysEdit.setText(patient.getHospitalDay());
		}
		if (!TextUtils.isEmpty(patient.getOutHospitalDiagnostic())) {
			activity.dischargeDiagnosisEdit.setText(patient.getOutHospitalDiagnostic());
		}
		// Any other level, including null, checks neither radio button and keeps the current
		// choice.
		if ("确诊".equals(patient.getDiagnosticLevel())) {
			activity.radioQz.setChecked(true);
		} else if ("临床诊断".equals(patient.getDiagnosticLevel())) {
			activity.radioLcDiagnosis.setChecked(true);
		}
		// 住院日期取自列表传来的 time
		activity.initAdmitDate();
	}
}
