/*
 * Handles a swipe delete on GroupConsultationMyAddPatientItem. The row goes into mode, the same
 * field the fee dialog uses, so the last swipe or tap before confirming decides which doctor is
 * deleted. The menu item index is not consulted.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;

/**
 * 侧滑删除会诊医生：记下行号，确认后由 ChoiceCallback 删除
 */
class DoctorMenuItemClickListener implements MyListView.OnMenuItemClickListener {

	final GroupConsultationMyAddPatientItem activity;

	DoctorMenuItemClickListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		activity.mode = position;
		activity.choiceDialogHelper.showMessage("确定删除当前会诊医生吗？");
	}
}
