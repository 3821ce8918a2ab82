/*
 * Handles swipe-menu taps on the picture list. The only handled action, index 0, deletes the
 * picture through DeleteCourseDiseaseTask, and DeletePicCallback removes the row once the server
 * confirms.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

/**
 * Menu item listener in the picture list.
 */
class PicSwipeMenuListener implements OnMenuItemClickListener {
	final PatientCaseItemActivity activity;
	
	PicSwipeMenuListener(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// 获取需要操作的picId
		HealthFileDCPicBean picBean = activity.fileImages.get(position);
		String picId = picBean.getPicId();
	
		switch (index) {
		case 0:
			// When authorizeFlag is set, the user only gets the toast and no task is started.
			if (activity.authorizeFlag) {
				activity.showToast(activity, "只能修改本人添加的患者信息", Toast.LENGTH_SHORT);
				break;
			}

			DeleteCourseDiseaseTask task = new DeleteCourseDiseaseTask(picId, "TODO_TASK");
			task.setShowProgress(true);
			ResultListener listener = new DeletePicCallback(this, position);
			task.setListener(listener);
			task.execute();
			break;
		default:
			break;
		}

		// Returns false on every path.
		return false;
	}
}
