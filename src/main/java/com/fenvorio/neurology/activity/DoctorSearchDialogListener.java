/*
 * Completes a doctor pick by building a list of the doctors already chosen plus the one just
 * selected, and returning it under "doctors" with RESULT_OK. When diagnosisId is non-empty and
 * isTask is "YES", the doctor is first added on the server through DiagnosisDoctorTask2, and the
 * activity finishes only if that call reports success. Otherwise it finishes at once.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DiagnosisDoctorTask2;
import com.fenvorio.neurology.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认选择医生：把已选的医生连同选中的这位带回上一页；会诊详情里添加时先加到该会诊
 */
class DoctorSearchDialogListener implements ActionListener {

	final DoctorSearchActivity activity;

	DoctorSearchDialogListener(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// A new list is built, so adding the selected doctor does not change selectedDoctors. When
		// selectedDoctors is null, the list holds only the new doctor.
		final List<DoctorForZZ> list = new ArrayList<DoctorForZZ>();
		if (activity.selectedDoctors != null) {
			list.addAll(activity.selectedDoctors);
		}
		list.add(activity.selectedDoctor);
		if (!TextUtils.isEmpty(activity.diagnosisId) && "YES".equals(activity.isTask)) {
			DiagnosisDoctorTask2 task = new DiagnosisDoctorTask2(activity, activity.applyId,
					activity.diagnosisId, activity.selectedDoctor.getDoctorId());
			task.setShowProgress(true);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					DialogUtils.showToast(activity, bean.getContent());
					// On failure the toast shows the server message and the screen stays open with
					// no result set.
					if ("true".equals(bean.getSuccess())) {
						finish(list);
					}
				}
			});
			task.execute();
		} else {
			finish(list);
		}
	}

	private void finish(List<DoctorForZZ> list) {
		Intent intent = new Intent();
		// The list is an ArrayList, which is Serializable, so this cast holds.
		intent.putExtra("doctors", (Serializable) list);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onStop() {
	}
}
