/*
 * Handles the swipe menu on a picture row. Index 0 asks the server to delete the picture by its
 * picId, but only a toast shows when authorized is set. ResearchPicDeleteCallback receives the
 * reply with this listener and the row position, and removes the row only on success.
 */
package com.fenvorio.neurology.activity.research;

import android.widget.Toast;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

/**
 * 图片列表项滑动菜单监听器
 */
class ResearchPicMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchPicMenuItemListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		
		HealthFileDCPicBean imgBean = activity.dcPics.get(position);
		// picId is the key sent for deletion; the upload callback copies the id into it for newly
		// added pictures.
		final String questionId = imgBean.getPicId();
		// Any menu index other than 0 does nothing.
		switch (index) {
		case 0:
			// delete
			if (activity.authorized) {
        		activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
        	} else {
				String actions = "TODO_TASK";
				DeleteCourseDiseaseTask deleteDiseaseTask = new DeleteCourseDiseaseTask(
						questionId, actions);
				deleteDiseaseTask.setShowProgress(true);
				deleteDiseaseTask.setListener(new ResearchPicDeleteCallback(this, position));
				deleteDiseaseTask.execute();
			}
			
			break;
		}
		return false;
	}
}
