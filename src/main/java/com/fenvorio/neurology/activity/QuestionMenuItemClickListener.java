/*
 * Handles taps on the form list's swipe menu. Depending on the item tapped, it either pushes the
 * form to the current record's patient or deletes it. Once the server reports success, it updates
 * the add-history screen's shared questionList and adapter. The server message is toasted either
 * way.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 表单列表侧滑菜单点击：发送给患者或删除
 */
class QuestionMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final WriterCaseAddHistoryActivity activity;

	QuestionMenuItemClickListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// position indexes questionList directly, so the list must line up with the adapter's
		// rows.
		final QuestionBean bean = activity.questionList.get(position);
		String id = bean.getId();
		// 菜单只有一项时为删除，两项时第0项为发送、第1项为删除
		if (index == 0 && menu.getMenuItems().size() > 1) {
			PushQuestionTask pushTask = new PushQuestionTask(activity.recordId, id);
			pushTask.setShowProgress(true);
			pushTask.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean result) {
					DialogUtils.showToast(activity, result.getContent());
					if ("true".equals(result.getSuccess())) {
						// After a successful push, the bean is flagged and only the adapter is
						// redrawn; the row stays in the list.
						bean.setVisibleAble(true);
						activity.questionAdapter.notifyDataSetChanged();
					}
				}
			});
			pushTask.execute();
		} else {
			DeleteQuestionTask deleteTask = new DeleteQuestionTask(id);
			deleteTask.setShowProgress(true);
			deleteTask.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean result) {
					DialogUtils.showToast(activity, result.getContent());
					if ("true".equals(result.getSuccess())) {
						// position is the final value captured when the menu was tapped, reused
						// here after the server replies.
						activity.questionList.remove(position);
						activity.questionAdapter.notifyDataSetChanged();
					}
				}
			});
			deleteTask.execute();
		}
		return false;
	}
}
