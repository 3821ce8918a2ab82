/*
 * Stores the loaded patient on the activity and fills the form. When publicCellphoneFlag is false,
 * it also hides the fixed-phone, phone, address and ID-card rows together with their icons.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 患者信息加载回调；手机号不公开时隐藏电话、地址和身份证
 */
class PatientInfoLoadCallback extends ResultListener {

	final ResearchPatientOtherInfoActivity activity;

	PatientInfoLoadCallback(ResearchPatientOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null result leaves the screen as it was.
		if (bean == null) {
			return;
		}
		activity.patient = (Patient) bean;
		activity.fillPatientInfo(activity.patient);
		// publicCellphoneFlag is read when the result arrives, so it must already be set by then.
		if (!activity.publicCellphoneFlag) {
			activity.fixedPhoneRow.setVisibility(View.GONE);
			activity.phoneRow.setVisibility(View.GONE);
			activity.addressRow.setVisibility(View.GONE);
			activity.idCardRow.setVisibility(View.GONE);
			activity.fixedPhoneIcon.setVisibility(View.GONE);
			activity.phoneIcon.setVisibility(View.GONE);
			activity.addressIcon.setVisibility(View.GONE);
			activity.idCardIcon.setVisibility(View.GONE);
		}
	}
}
