/*
 * Acts on a tapped swipe-menu item for a questionnaire row. It reads the menu's item count to tell
 * a delete-only menu from a send-and-delete menu, then starts DeleteQuestionTask or
 * PushQuestionTask with the row's id. Each task gets a callback that keeps the position or the row
 * object, so the list can be updated when the reply arrives.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class SeeFirstEndSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndSwipeListener(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position indexes questions directly, so the swipe list must map one-to-one onto that
        // list.
        QuestionBean questionBean = activity.questions.get(position);
        String reportId = questionBean.getId();
        // The count identifies the menu. A one-item menu has only delete; a two-item menu has send
        // at index 0 and delete at index 1.
        int showStatus = menu.getMenuItems().size();// 为1表示仅可删除，为2表示可以点亮、可以删除
        switch (index) {
            case 0:
                // In a delete-only menu, index 0 is delete.
                if (showStatus == 1) {
                    DeleteQuestionTask task = new DeleteQuestionTask(reportId);
                    task.setShowProgress(true);
                    task.setListener(new QuestionDeleteCallback2(this, position));
                    task.execute();
                } else {
                    // In a two-item menu, index 0 is send. It pushes the questionnaire to the
                    // patient and marks the row visible on success.
                    PushQuestionTask task2 = new PushQuestionTask(activity.patientId, reportId);
                    task2.setShowProgress(true);
                    task2.setListener(new QuestionVisibleCallback(this, questionBean));
                    task2.execute();
                }

                break;
            case 1:
                // Index 1 exists only in two-item menus, where it is delete.
                DeleteQuestionTask task = new DeleteQuestionTask(reportId);
                task.setShowProgress(true);
                task.setListener(new QuestionRemoveCallback2(this, position));
                task.execute();
                // Any other index falls through, and nothing is sent.
                break;
        }
        // false : close the menu; true : not close the menu
        return false;
    }

}
