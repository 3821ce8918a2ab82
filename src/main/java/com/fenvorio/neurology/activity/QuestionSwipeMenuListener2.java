/*
 * Handles swipe menu taps on the history screen's question list. The number of menu items decides
 * what index 0 means. With one item, index 0 deletes the question; with two, index 0 pushes it for
 * the activity's patient and index 1 deletes it. Each action runs a background task with a
 * progress indicator. Its callback is given this listener, which it uses to reach the activity's
 * list and adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class QuestionSwipeMenuListener2 implements
        SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseSeeHistoryActivity activity;

    QuestionSwipeMenuListener2(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
        // The question is read from activity.questions with the raw position, no offset applied.
        QuestionBean question = activity.questions.get(position);
        String questionId = question.getId();

        // a single menu item means the "send" item is absent, so index 0 is delete
        int count = swipeMenu.getMenuItems().size();
        switch (index) {
            case 0:
                // For example, a one-item menu tapped at index 0 deletes, and a two-item menu
                // tapped at index 0 pushes.
                if (count == 1) {
                    DeleteQuestionTask deleteTask = new DeleteQuestionTask(questionId);
                    deleteTask.setShowProgress(true);
                    deleteTask.setListener(new DeleteQuestionCallback(this, position));
                    deleteTask.execute();
                } else {
                    // The push callback holds the question bean itself rather than its position
                    // and marks that object visible on success.
                    PushQuestionTask pushTask = new PushQuestionTask(activity.patientId, questionId);
                    pushTask.setShowProgress(true);
                    pushTask.setListener(new QuestionVisibleCallback2(this, question));
                    pushTask.execute();
                }
                break;
            case 1:
                // Index 1 exists only on two-item menus. Its callback,
                // ConfirmDeleteQuestionCallback, acts the same as DeleteQuestionCallback.
                DeleteQuestionTask deleteTask = new DeleteQuestionTask(questionId);
                deleteTask.setShowProgress(true);
                deleteTask.setListener(new ConfirmDeleteQuestionCallback(this, position));
                deleteTask.execute();
                break;
        }
        // The same false is returned for every index.
        return false;
    }
}
