/*
 * Runs the action picked from a question's swipe menu in the project activity. The menu's size
 * shows which layout it has: with one item, index 0 deletes; with two, index 0 pushes the question
 * for activity.patientId and index 1 deletes. Each action starts a task with a progress indicator
 * and a callback that updates questionList or the question when the reply arrives.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class ProjectQuestionSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ManagePatientElvItemProjectActivity activity;

    ProjectQuestionSwipeListener(ManagePatientElvItemProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int paramInt1, SwipeMenu paramSwipeMenu, int paramInt2) {
        QuestionBean localQuestionBean = (QuestionBean) this.activity.questionList.get(paramInt1);
        String str = localQuestionBean.getId();
        // The item count matches the creator's layouts: two items for view type 0 and one for view
        // type 1.
        int i = paramSwipeMenu.getMenuItems().size();
        switch (paramInt2) {
            case 0:
                // A single-item menu only offers delete; otherwise the first item pushes the question
                if (i == 1) {
                    DeleteQuestionTask localDeleteQuestionTask2 = new DeleteQuestionTask(str);
                    localDeleteQuestionTask2.setShowProgress(true);
                    // The delete callbacks get the row position, because on success they remove
                    // that row from questionList.
                    localDeleteQuestionTask2.setListener(new ProjectQuestionRemoveCallback(this, paramInt1));
                    localDeleteQuestionTask2.execute(new Void[0]);
                } else {
                    PushQuestionTask localPushQuestionTask = new PushQuestionTask(this.activity.patientId, str);
                    localPushQuestionTask.setShowProgress(true);
                    // The push callback gets the bean itself rather than its position, because it
                    // only marks that bean visible.
                    localPushQuestionTask.setListener(new ProjectQuestionVisibleCallback(this, localQuestionBean));
                    localPushQuestionTask.execute(new Void[0]);
                }
                break;
            // Only two-item menus have an index 1, so this is always the delete item.
            case 1:
                DeleteQuestionTask localDeleteQuestionTask1 = new DeleteQuestionTask(str);
                localDeleteQuestionTask1.setShowProgress(true);
                localDeleteQuestionTask1.setListener(new ProjectQuestionDeleteCallback(this, paramInt1));
                localDeleteQuestionTask1.execute(new Void[0]);
                break;
            default:
                break;
        }
        return false;
    }
}
