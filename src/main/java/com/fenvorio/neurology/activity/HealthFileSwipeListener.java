/*
 * Acts on taps in the health file swipe menu. The tapped row's file id goes to
 * DeleteCourseDiseaseTask, which runs with a progress indicator, and HealthFileDeleteCallback2
 * removes the row at the same position once the server confirms.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class HealthFileSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseUpdateFirstEndActivity activity;

    HealthFileSwipeListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        HealthFileDCBean bean = activity.files.get(position);
        String id = bean.getId();
        // Index 0 is the lone delete item built by HealthFileSwipeMenuCreator, and any other index
        // does nothing.
        switch (index) {
            case 0:
                DeleteCourseDiseaseTask deleteCourseDiseaseTask = new DeleteCourseDiseaseTask(id);
                deleteCourseDiseaseTask.setShowProgress(true);
                deleteCourseDiseaseTask.setListener(new HealthFileDeleteCallback2(this, position));
                deleteCourseDiseaseTask.execute();
                break;
        }
        return false;
    }

}
