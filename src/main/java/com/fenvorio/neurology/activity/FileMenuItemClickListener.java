/*
 * Handles the delete item of the attachment-picture swipe menu on ManagePatientElvItemActivity. On
 * authorized-project screens the action is refused with a toast. Otherwise DeleteCourseDiseaseTask
 * deletes the picture by picId. Only when the server reports "true" is the row removed from
 * fileBeans and the adapter refreshed.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 附件图片侧滑菜单点击：删除图片（授权项目不能修改）
 */
class FileMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ManagePatientElvItemActivity activity;

	FileMenuItemClickListener(ManagePatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// Only menu index 0 acts; any other index returns without a request.
		if (index != 0) {
			return false;
		}
		if (activity.authorizeFlag) {
			activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
			return false;
		}
		// 按 picId 删除附件图片
		DeleteCourseDiseaseTask task = new DeleteCourseDiseaseTask(
				activity.fileBeans.get(position).getPicId(), "TODO_TASK");
		task.setShowProgress(true);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				DialogUtils.showToast(activity, bean.getContent());
				if ("true".equals(bean.getSuccess())) {
					// position was captured at click time, so the entry removed is whichever sits
					// at that index when the response arrives.
					activity.fileBeans.remove(position);
					activity.fileAdapter.notifyDataSetChanged();
				}
			}
		});
		task.execute();
		return false;
	}
}
