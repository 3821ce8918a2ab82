/*
 * Dispatches clicks on the copy-application screen by comparing the view with the activity's
 * fields. The dialog buttons confirm or dismiss, back finishes, and the verify image starts the
 * timer runnable on a new thread. The department and lesion rows open pick lists under request
 * codes 110 and 111.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.util.DialogUtils;

class ApplyCopyClickListener implements View.OnClickListener {

	final ApplyCopyOfActivity activity;

	ApplyCopyClickListener(ApplyCopyOfActivity copyOfActivity) {
		activity = copyOfActivity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.dialogOkButton) {
			activity.alertDialog.dismiss();
			// Confirming sets the shared doctor's type to "3" and register type to "1" before
			// returning RESULT_OK (-1).
			EconApplication.getInstance().getDoctor().setType("3");
			EconApplication.getInstance().getDoctor().setRegisterType("1");
			activity.setResult(-1);
			activity.finish();
		} else if (v == activity.dialogCancelButton) {
			if (activity.alertDialog.isShowing()) {
				activity.alertDialog.dismiss();
			}
		} else if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.verifyImageView) {
			new Thread(activity.timerRunnable).start();
		} else if (v == activity.deptLayout) {
			Intent intent = new Intent(activity, DeptListActivity.class);
			activity.startActivityForResult(intent, 110);
		} else if (v == activity.lesionLayout) {
			String econNumber = activity.econNumberEdit.getText().toString();
			String deptTextString = activity.deptText.getText().toString();
			// The lesion list opens only after both the number field and the department text are
			// filled; each empty one shows its own toast and stops there.
			if (TextUtils.isEmpty(econNumber)) {
				DialogUtils.showToast(activity, "请输入医院名称");
			} else if (TextUtils.isEmpty(deptTextString)) {
				DialogUtils.showToast(activity, "请输入科室名称");
			} else {
				Intent intent = new Intent(activity, LesionListActivity.class);
				intent.putExtra("TODO_TASK", "bq");
				activity.startActivityForResult(intent, 111);
			}
		}
	}
}
