/*
 * Listens for the broadcast that an open-class item changed. It marks the row last opened from the
 * list as applied (applyFlag "1") and redraws the list.
 */
package com.fenvorio.neurology.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvorio.neurology.bean.OpenClassBean;

class OpenClassUpdateReceiver extends BroadcastReceiver {

	protected final ResearchDoctorFragment fragment;

	OpenClassUpdateReceiver(ResearchDoctorFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_UPDATE_OPENCLASS_LIST_ITEM".equals(action)) {
			// Relies on selectedOpenClass, set by OpenClassItemClickListener, still pointing at
			// the same row in openClasses.
			fragment.openClasses.get(fragment.selectedOpenClass).setApplyFlag("1");
			fragment.openClassAdapter.notifyDataSetChanged();
		}

	}
}
