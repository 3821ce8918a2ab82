/*
 * Handles the swipe menu on a question row, choosing the action from both the tapped index and the
 * number of items in the row's menu. With one item, index 0 is delete. With two items, index 0 is
 * send and index 1 is delete. Sending runs PushQuestionTask with the patient id, and its callback
 * marks the question visible. The delete tasks remove the row on success. When authorized is set,
 * every action shows only a toast.
 */
package com.fenvorio.neurology.activity.research;

import android.widget.Toast;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 问卷列表项滑动菜单监听器
 */
class ResearchQuestionMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionMenuItemListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		QuestionBean bean = activity.questions.get(position);
		final String questionId = bean.getId();
		final int menuSize = menu.getMenuItems().size();
		switch (index) {
		case 0:
			if (activity.authorized) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				// A one-item menu means index 0 is delete, so DeleteQuestionTask runs; otherwise
				// index 0 is send.
				if (menuSize == 1) {
					// 删除问卷
		    		DeleteQuestionTask task = new DeleteQuestionTask(questionId);
		    		task.setShowProgress(true);
		    		task.setListener(new ResearchQuestionDeleteCallback(this, position));
		    		task.execute();
				} else {
					
					// 发布问卷
					PushQuestionTask task = new PushQuestionTask(activity.patientId, questionId);
					task.setShowProgress(true);
					// The callback keeps the bean itself, not the position, to mark it visible.
					task.setListener(new ResearchQuestionVisibleCallback(this, bean));
					task.execute();
				}
			}
			
			break;
		case 1:
			// delete
			if (activity.authorized) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				// 删除问卷
				DeleteQuestionTask task = new DeleteQuestionTask(questionId);
				task.setShowProgress(true);
				// This delete uses ResearchQuestionRemoveCallback, while the one-item delete uses
				// ResearchQuestionDeleteCallback; both remove the row only on success.
				task.setListener(new ResearchQuestionRemoveCallback(this, position));
				task.execute();
			}
			break;
		}
		return false;
	}
}
