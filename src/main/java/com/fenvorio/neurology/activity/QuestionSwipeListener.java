/*
 * Acts on taps in a question row's swipe menu, choosing the action from the tapped index and the
 * menu's size. Rows with send and delete items can push the question to the patient or delete it,
 * and rows with only a delete item can delete it. Each action runs a task with a progress
 * indicator and hands the reply to a callback that updates that row.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.task.DeleteQuestionTask;
import com.fenvorio.neurology.task.PushQuestionTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class QuestionSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseUpdateFirstEndActivity activity;

    QuestionSwipeListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        QuestionBean bean = activity.questions.get(position);
        String id = bean.getId();
        // QuestionSwipeMenuCreator gives view type 0 two items (send, then delete) and view type 1
        // one item (delete). So with count 1, index 0 means delete, and with count 2, index 0
        // means send and index 1 means delete.
        int count = menu.getMenuItems().size();
        switch (index) {
            case 0:
                if (count == 1) {
                    DeleteQuestionTask deleteQuestionTask = new DeleteQuestionTask(id);
                    deleteQuestionTask.setShowProgress(true);
                    deleteQuestionTask.setListener(new QuestionDeleteLastCallback(this, position));
                    deleteQuestionTask.execute();
                } else {
                    // The push carries the activity's patientId along with the question id.
                    PushQuestionTask pushQuestionTask = new PushQuestionTask(activity.patientId, id);
                    pushQuestionTask.setShowProgress(true);
                    pushQuestionTask.setListener(new QuestionVisibilityCallback2(this, bean));
                    pushQuestionTask.execute();
                }
                break;
            case 1:
                DeleteQuestionTask deleteQuestionTask = new DeleteQuestionTask(id);
                deleteQuestionTask.setShowProgress(true);
                deleteQuestionTask.setListener(new QuestionDeleteCallback3(this, position));
                deleteQuestionTask.execute();
                break;
        }
        return false;
    }

}
