/*
 * Handles the patient detail query. It logs an analytics event with the patient and doctor names.
 * Only when the row marks the patient with doctorFlag "1" or transferFlag "3" does it copy the
 * row's block, doctor and transfer fields onto the fetched patient. It then opens
 * ManageItemPatientActivity with isAuthority false. For any other patient it opens nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.callback.ResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: callback
 */
class PatientSelectCallback extends ResultListener {

    final ManageCommMsgItemClickListener owner;
	/**
	 * These values come from the list row at click time, not from the query result.
	 */
	private final String doctorFlag;
	private final String transferFlag;
	private final Patient user;

	PatientSelectCallback(ManageCommMsgItemClickListener owner, String doctorFlag,
                          String transferFlag, Patient user) {
        this.owner = owner;
		this.doctorFlag = doctorFlag;
		this.transferFlag = transferFlag;
		this.user = user;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		Patient patient = (Patient) bean;
		if (patient != null) {
			// 获取患者详情，并判断是否有查看权限
			Map<String, String> map = new HashMap<String, String>();
			map.put("huanzhexingming", patient.getPatientName());
			// A logged-in doctor on the application is a precondition here.
			map.put("yisheng", EconApplication.getInstance().getDoctor().getFamilyname());
            MobclickAgent.onEvent(owner.activity, "huanzheguanli", map);
			if ("1".equals(doctorFlag) || "3".equals(transferFlag)) { // 已屏蔽
																		// 或者
																		// 已经转移到其它医生
				Intent intent = new Intent(owner.activity, ManageItemPatientActivity.class);
				// The row's values replace whatever the query returned for these four fields.
				patient.setBlockFlag(user.getBlockFlag());
				patient.setDoctorFlag(user.getDoctorFlag());
				patient.setTransferFlag(user.getTransferFlag());
				patient.setTransferId(user.getTransferId());
				intent.putExtra("patient", patient);
				intent.putExtra("isAuthority", false);
	            // 打开患者详情
	            owner.activity.startActivityForResult(intent, 1);
			}
		}
	}
}
