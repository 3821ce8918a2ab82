/*
 * Reacts to swipe menu taps in the history screen's health file list. It looks up the file at the
 * swiped position. For menu index 0 it starts a background delete of that file by id, with a
 * progress indicator. The reply goes to a DeleteHistoryCallback along with the row position.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class HealthFileSwipeMenuListener2 implements
        SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseSeeHistoryActivity activity;

    HealthFileSwipeMenuListener2(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipeMenu,
                                   int index) {
        // The file is read before the index is checked, so an out-of-range position throws even
        // for an unhandled index.
        HealthFileDCBean file = activity.healthFiles.get(position);
        String id = file.getId();
        switch (index) {
            // Only index 0 is handled; other indexes start nothing.
            case 0:
                DeleteCourseDiseaseTask deleteTask = new DeleteCourseDiseaseTask(id);
                deleteTask.setShowProgress(true);
                deleteTask.setListener(new DeleteHistoryCallback(this, position));
                deleteTask.execute();
                break;
        }
        // The same false is returned whatever the index.
        return false;
    }
}
