/*
 * Handles swipe-menu clicks on picture rows. It reads the picture id at the swiped position and,
 * for menu index 0, starts a DeleteCourseDiseaseTask with a progress indicator. The reply goes to
 * ResearchCoursePicDeleteCallback, which removes that same position.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * Pic Swipe listener.
 */
class ResearchCoursePicSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCoursePicSwipeListener(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// 获取当前要删除图片的ID
		String deleteId = activity.fileImageList.get(position).getPicId();

		// Only menu index 0 starts a request; any other index does nothing.
		switch (index) {
		case 0:
			// 调用删除图片的接口
			DeleteCourseDiseaseTask task = new DeleteCourseDiseaseTask(deleteId,
					"TODO_TASK");
			task.setShowProgress(true);
			// The callback receives the same position so it removes the row the id was read from.
			task.setListener(new ResearchCoursePicDeleteCallback(this, position));
			task.execute();
			break;
		}

		// The same false is returned for every index.
		return false;
	}
}
