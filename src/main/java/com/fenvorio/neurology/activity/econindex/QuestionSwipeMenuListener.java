/*
 * Handles swipe-menu taps on the question list. The meaning of index 0 depends on how many items
 * the row's menu has: PatientCaseItemMenuCreator gives view type 0 a send item then a delete item,
 * and view type 1 only a delete item. Each action starts a task with a progress indicator and
 * leaves list updates to its callback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

/**
 * Menu item listener in the question list.
 */
class QuestionSwipeMenuListener implements OnMenuItemClickListener {
	final PatientCaseItemActivity activity;
	
	QuestionSwipeMenuListener(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		ResultListener listener = null;
		
		QuestionBean question = activity.questions.get(position);
		String questionId = question.getId();
		
		// With one item, index 0 means delete; with two, index 0 means send and index 1 means
		// delete.
		int menuItemSize = menu.getMenuItems().size();
		
		switch (index) {
		case 0:
			if (activity.authorizeFlag) {
				activity.showToast(activity, "只能修改本人添加的患者信息", Toast.LENGTH_SHORT);
				break;
			}
			
			if (menuItemSize == 1) {
				DeleteQuestionTask deleteTask = new DeleteQuestionTask(questionId);
				deleteTask.setShowProgress(true);
				listener = new DeleteSingleQuestionCallback(this, position);
				deleteTask.setListener(listener);
				deleteTask.execute();
			} else {
				// Pushing sends the question to activity.patientId, and QuestionVisibilityCallback
				// marks it visible on success.
				PushQuestionTask pushTask = new PushQuestionTask(activity.patientId, questionId);
				pushTask.setShowProgress(true);
				listener = new QuestionVisibilityCallback(this, question);
				pushTask.setListener(listener);
				pushTask.execute();
			}
			break;
		case 1:
			// Each branch checks authorizeFlag on its own, so a blocked user never starts either
			// task.
			if (activity.authorizeFlag) {
				activity.showToast(activity, "只能修改本人添加的患者信息", Toast.LENGTH_SHORT);
				break;
			}
			
			DeleteQuestionTask deleteTask = new DeleteQuestionTask(questionId);
			deleteTask.setShowProgress(true);
			listener = new DeleteQuestionCallback(this, position);
			deleteTask.setListener(listener);
			deleteTask.execute();
			break;
		default:
			break;
		}
		
		// Returns false on every path.
		return false;
	}
}
