/*
 * Deletes an attachment record from WriterCaseUpdateHistoryActivity's file list by its id when
 * swipe-menu index 0 is clicked. The local list changes only after the server answers "true". Then
 * the entry is removed, the adapter is notified, and the list view height is set again.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 文件列表侧滑菜单点击：删除附件记录
 */
class FileMenuItemClickListener2 implements SwipeMenuListView.OnMenuItemClickListener {

	final WriterCaseUpdateHistoryActivity activity;

	FileMenuItemClickListener2(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		if (index == 0) {
			DeleteCourseDiseaseTask task = new DeleteCourseDiseaseTask(activity.fileItems.get(position).getId());
			task.setShowProgress(true);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					DialogUtils.showToast(activity, bean.getContent());
					if ("true".equals(bean.getSuccess())) {
						activity.fileItems.remove(position);
						activity.fileAdapter.notifyDataSetChanged();
						// Runs after the row count has changed, so the list view's height is set
						// again for the shorter list.
						ListViewUtils.setListViewHeight(activity.fileListView);
					}
				}
			});
			task.execute();
		}
		return false;
	}
}
