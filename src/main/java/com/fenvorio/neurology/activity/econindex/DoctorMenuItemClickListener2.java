/*
 * Handles a swipe delete on GroupConsultationStartActivity. The row is kept in deletePosition
 * until the confirmation runs, and the menu item index is not consulted, so every item leads to
 * the same prompt.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;

/**
 * 侧滑删除会诊医生：记下行号，确认后由 LoaderCallback 删除
 */
class DoctorMenuItemClickListener2 implements MyListView.OnMenuItemClickListener {

	final GroupConsultationStartActivity activity;

	DoctorMenuItemClickListener2(GroupConsultationStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		activity.deletePosition = position;
		activity.loader.showMessage("确定删除当前申请医生吗？");
	}
}
