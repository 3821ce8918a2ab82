/*
 * Routes swipe-menu clicks on question rows to server tasks. The number of items in the menu tells
 * the two layouts apart. With one item, index 0 deletes the question; with more, index 0 pushes it
 * and index 1 deletes it. Each task gets its own callback, which updates questionList and the
 * adapter after the reply.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * Swipe item click listener.
 */
class ResearchCourseSwipeItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseSwipeItemClickListener(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The question and its id are read once and shared by every branch below.
		QuestionBean bean = activity.questionList.get(position);
		String draftId = bean.getId();

		// The item count is read from the menu itself, so the branch matches whatever the menu
		// creator built for this row.
		int menuItemCount = menu.getMenuItems().size();

		switch (index) {
		case 0:
			// a single menu item means this item only offers delete
			if (menuItemCount == 1) {
				DeleteQuestionTask deleteTask = new DeleteQuestionTask(draftId);
				deleteTask.setShowProgress(true);
				deleteTask.setListener(new ResearchCourseDeleteQuestionCallback(this, position));
				deleteTask.execute();
			} else {
				// The push sends the activity's patientId together with the question id.
				PushQuestionTask pushTask = new PushQuestionTask(activity.patientId, draftId);
				pushTask.setShowProgress(true);
				// The hide callback gets the QuestionBean itself, not its position, because it
				// changes that object rather than removing a row.
				pushTask.setListener(new ResearchCourseHideQuestionCallback(this, bean));
				pushTask.execute();
			}
			break;
		// Index 1 exists only in two-item menus; this delete uses the remove callback, which acts
		// the same as the delete callback.
		case 1:// delete 
			// ┣┣列表选项第二个菜单项删除功能;
			DeleteQuestionTask deleteTask = new DeleteQuestionTask(draftId);
			deleteTask.setShowProgress(true);
			deleteTask.setListener(new ResearchCourseRemoveQuestionCallback(this, position));
			deleteTask.execute();
			break;
		}

		// false is returned for every index.
		return false;
	}
}
