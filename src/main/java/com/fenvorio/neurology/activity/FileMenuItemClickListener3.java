/*
 * On swipe-menu index 0, deletes the fileList record of WriterCaseAddHistoryActivity by its id.
 * The response goes to RemoveHistoryCallback.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 文件列表侧滑菜单点击：删除附件记录
 */
class FileMenuItemClickListener3 implements SwipeMenuListView.OnMenuItemClickListener {

	final WriterCaseAddHistoryActivity activity;

	FileMenuItemClickListener3(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		HealthFileDCBean bean = activity.fileList.get(position);
		if (index == 0) {
			DeleteCourseDiseaseTask task = new DeleteCourseDiseaseTask(bean.getId());
			task.setShowProgress(true);
			// The callback receives this listener and the clicked position, so it knows which row
			// the deletion was for.
			task.setListener(new RemoveHistoryCallback(this, position));
			task.execute();
		}
		return false;
	}
}
