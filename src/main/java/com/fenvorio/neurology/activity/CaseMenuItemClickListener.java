/*
 * Swipe-menu actions on the form list of WriterCaseUpdateHistoryActivity: send a form to the
 * patient or delete it. Each action runs a task with a progress dialog and shows the server
 * message. On success the task updates the local list. Unlike row clicks, position indexes
 * questions directly, with no header offset.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 表单列表侧滑菜单点击：发送给患者或删除
 */
class CaseMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final WriterCaseUpdateHistoryActivity activity;

	CaseMenuItemClickListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		final QuestionBean question = activity.questions.get(position);
		String questionId = question.getId();
		// 菜单只有一项时为删除，两项时第0项为发送、第1项为删除
		if (index == 0 && menu.getMenuItems().size() > 1) {
			PushQuestionTask pushTask = new PushQuestionTask(activity.patientId, questionId);
			pushTask.setShowProgress(true);
			pushTask.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					DialogUtils.showToast(activity, bean.getContent());
					if ("true".equals(bean.getSuccess())) {
						// A successful send marks the form visible and redraws the row.
						question.setVisibleAble(true);
						activity.questionAdapter.notifyDataSetChanged();
					}
				}
			});
			pushTask.execute();
		} else {
			DeleteQuestionTask deleteTask = new DeleteQuestionTask(questionId);
			deleteTask.setShowProgress(true);
			deleteTask.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					DialogUtils.showToast(activity, bean.getContent());
					if ("true".equals(bean.getSuccess())) {
						// position is the value captured when the menu was clicked, and the
						// removal happens only after the server reports success.
						activity.questions.remove(position);
						activity.questionAdapter.notifyDataSetChanged();
						// The row count changed, so the list view's height is recomputed.
						ListViewUtils.setListViewHeight(activity.caseListView);
					}
				}
			});
			deleteTask.execute();
		}
		return false;
	}
}
