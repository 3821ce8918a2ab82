/*
 * Starts rejecting the long-pressed patient. It stores the patient's list index in
 * pendingRemovePosition and opens ManageOutPantientActivity with the doctorPatientId under request
 * code 1.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * @Description: 新患者列表：长按一行，填写原因后拒绝该患者
 */
class ManageCommMsgLongClickListener implements AdapterView.OnItemLongClickListener {

	final ManageCominMessageActivity activity;

	ManageCommMsgLongClickListener(ManageCominMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉刷新的头，最后是“查看更多”
		if (position < 1 || position > activity.patients.size()) {
			return false;
		}
		// 拒绝成功后从列表中去掉这一行
		activity.pendingRemovePosition = position - 1;
		Intent intent = new Intent(activity, ManageOutPantientActivity.class);
		intent.putExtra("doctorPatientId", activity.patients.get(position - 1).getId());
		activity.startActivityForResult(intent, 1);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
