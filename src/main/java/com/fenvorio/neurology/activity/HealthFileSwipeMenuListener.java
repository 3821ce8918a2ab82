/*
 * Turns a swipe menu tap on the health file list into a server delete of that entry; the
 * asynchronous reply goes to HealthFileDeleteCallback, which gets this listener and the row
 * position.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 病历列表滑动监听
 * 
 * 
 */
class HealthFileSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
	final WriterCaseAddZYHistoryActivity activity;

	HealthFileSwipeMenuListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		HealthFileDCBean bean = activity.fileData.get(position);
		String id = bean.getId();
		// The bean is read before the switch, so position must be valid. Only menu index 0 acts,
		// and any other index goes straight to return false.
		switch (index) {
		case 0:
			// 删除
			DeleteCourseDiseaseTask task2 = new DeleteCourseDiseaseTask(id);
			task2.setShowProgress(true);
			task2.setListener(new HealthFileDeleteCallback(this, position));
			task2.execute();
			break;

		}
		return false;
	}
}
