package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.callback.ActionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认选择医生：把选中的医生带回上一页
 */
class DoctorSearchDialogListener implements ActionListener {

	final DoctorSearchActivity activity;

	DoctorSearchDialogListener(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		List<DoctorForZZ> list = new ArrayList<DoctorForZZ>();
		list.add(activity.selectedDoctor);
		Intent intent = new Intent();
		intent.putExtra("doctors", (Serializable) list);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onStop() {
	}
}
