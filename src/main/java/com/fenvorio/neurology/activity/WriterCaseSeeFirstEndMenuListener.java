/*
 * Reacts to swipe menu taps in the first/end screen's health file list. It looks up the file at
 * the swiped position. For menu index 0 it starts a background delete of that file by id, with a
 * progress indicator. The reply goes to a DeleteHealthFileCallback, which removes that same
 * position on success.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.task.DeleteCourseDiseaseTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

class WriterCaseSeeFirstEndMenuListener implements
        SwipeMenuListView.OnMenuItemClickListener {

    final WriterCaseSeeFirstEndActivity activity;

    WriterCaseSeeFirstEndMenuListener(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipeMenu,
                                   int index) {
        // The swipe position indexes files directly, while HealthFileItemClickListener3 subtracts
        // one from its click position.
        HealthFileDCBean file = activity.files.get(position);
        String id = file.getId();
        // Only index 0 is handled; other indexes start nothing and still return false.
        switch (index) {
            case 0:
                DeleteCourseDiseaseTask deleteTask = new DeleteCourseDiseaseTask(id);
                deleteTask.setShowProgress(true);
                deleteTask.setListener(new DeleteHealthFileCallback(this, position));
                deleteTask.execute();
                break;
        }
        return false;
    }
}
