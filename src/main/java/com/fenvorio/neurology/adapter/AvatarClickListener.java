/*
 * Opens ManageItemPatientActivity for the patient behind a conversation message. It builds a
 * Patient that carries only the id and name, and sets isAuthority to false.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.ManageItemPatientActivity;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.Patient;

/**
 * 点击患者头像，打开患者详情
 */
class AvatarClickListener implements View.OnClickListener {

	final EconConversationAdapter adapter;
	private final EconConversationBean bean;

	AvatarClickListener(EconConversationAdapter adapter, EconConversationBean bean) {
		this.adapter = adapter;
		// The message is fixed at construction, so each row needs its own listener.
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Patient patient = new Patient();
		patient.setPatientId(bean.getPatientId());
		patient.setPatientName(bean.getPatientName());
		// The adapter's activity serves as the context for starting the new screen.
		Intent intent = new Intent(adapter.activity, ManageItemPatientActivity.class);
		intent.putExtra("patient", patient);
		intent.putExtra("isAuthority", false);
		adapter.activity.startActivity(intent);
	}
}
