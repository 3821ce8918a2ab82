/*
 * Dispatches each click on the doctor search screen by comparing the clicked view with the
 * activity's view fields, so those fields must be assigned before any click arrives. Search reads
 * the box, sets isRefresh and calls searchDoctors. Invite runs InviteDoctorTask with the typed
 * phone number. The dialog's confirm button hands over to DoctorSearchDialogListener.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.activity.econindex.DoctorSearchConditionActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.InviteDoctorTask;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 医生搜索界面的点击：返回、高级搜索、搜索、邀请其他医生、对话框按钮
 */
class DoctorSearchClickListener implements View.OnClickListener {

	final DoctorSearchActivity activity;

	DoctorSearchClickListener(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.advancedSearchText) {
			// 高级搜索的条件在 onActivityResult(99) 里取回
			Intent intent = new Intent(activity,
					DoctorSearchConditionActivity.class);
			activity.startActivityForResult(intent, 99);
		} else if (v == activity.searchImage) {
			// The name is taken from the box at click time, trimmed. isRefresh is set to true, the
			// same as a pull-down refresh, before searching.
			activity.doctorName = activity.searchEdit.getText().toString()
					.trim();
			activity.isRefresh = true;
			activity.searchDoctors();
		} else if (v == activity.qxText) {
			activity.otherDoctorLayout.setVisibility(View.GONE);
		} else if (v == activity.yqText) {
			String phone = activity.phoneText.getText().toString().trim();
			// An empty or whitespace-only number stops here with a toast, and no request is sent.
			if (TextUtils.isEmpty(phone)) {
				DialogUtils.showToast(activity, "请输入医生的手机号");
				return;
			}
			InviteDoctorTask task = new InviteDoctorTask(activity, phone);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					DialogUtils.showToast(activity, bean.getContent());
				}
			});
			task.execute();
		} else if (v == activity.okButton) {
			activity.alertDialog.dismiss();
			// The dialog is dismissed first. onStart then either finishes the activity at once or
			// waits for a server call.
			new DoctorSearchDialogListener(activity).onStart();
		} else if (v == activity.cancelButton) {
			activity.alertDialog.dismiss();
		}
	}
}
