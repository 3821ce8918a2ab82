/*
 * Turns a swipe menu tap on a question row into a server task that either deletes the question or
 * pushes it to the activity's patient; each reply goes to a callback that updates the list and its
 * adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 问题列表滑动监听
 * 
 * 
 */
class QuestionSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
	final WriterCaseAddZYHistoryActivity activity;

	QuestionSwipeMenuListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		QuestionBean bean = activity.questionList.get(position);
		String id = bean.getId();
		// Menu size decides what index 0 means. ZYSwipeMenuCreator builds send then delete for
		// view type 0 and delete alone for view type 1, so index 0 deletes only in a one-item
		// menu.
		int itemCount = menu.getMenuItems().size();
		switch (index) {
		case 0:
			// 菜单只有一项时为删除，否则为发送
			if (itemCount == 1) {
				DeleteQuestionTask task = new DeleteQuestionTask(id);
				task.setShowProgress(true);
				task.setListener(new QuestionRemoveCallback(this, position));
				task.execute();
			} else {
				PushQuestionTask task2 = new PushQuestionTask(
						activity.patientId, id);
				task2.setShowProgress(true);
				// The push callback holds the bean itself, not the position, and marks that bean
				// visible on success.
				task2.setListener(new QuestionVisibilityCallback(this, bean));
				task2.execute();
			}
			break;
		case 1:
			DeleteQuestionTask task = new DeleteQuestionTask(id);
			task.setShowProgress(true);
			task.setListener(new QuestionDeleteCallback(this, position));
			task.execute();
			break;

		}
		return false;
	}
}
