/*
 * Builds the swipe menu for each question row from its view type. Type 0 gets a send item in the
 * title color followed by a red delete item, type 1 gets only the red delete item, and any other
 * type gets no items. ProjectQuestionSwipeListener relies on this order and count when it maps a
 * menu index to push or delete.
 */
package com.fenvorio.neurology.activity;

import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

class ProjectQuestionSwipeMenuCreator implements SwipeMenuCreator {
    final ManagePatientElvItemProjectActivity activity;

    ProjectQuestionSwipeMenuCreator(ManagePatientElvItemProjectActivity paramManagePatientElvItemProjectActivity) {
        this.activity = paramManagePatientElvItemProjectActivity;
    }

    @Override
    public void create(SwipeMenu paramSwipeMenu) {
        // View type 0 gets two items, view type 1 only the red one
        switch (paramSwipeMenu.getViewType()) {
            // Returns before adding anything; case 0 falls out of the switch to the shared code
            // below.
            default:
                return;
            case 1:
                SwipeMenuItem localSwipeMenuItem3 = new SwipeMenuItem(this.activity.getApplicationContext());
                localSwipeMenuItem3.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.red)));
                localSwipeMenuItem3.setTitle("删除");
                // 70 dp is converted to pixels for the screen density, so the button keeps the
                // same physical width on every device.
                localSwipeMenuItem3.setWidth(DensityUtil.dpToPx(this.activity, 70.0F));
                localSwipeMenuItem3.setTitleSize(13);
                // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                localSwipeMenuItem3.setTitleColor(-1);
                paramSwipeMenu.addMenuItem(localSwipeMenuItem3);
                return;
            case 0:
        }
        // Reached only for view type 0; the send item is added first so that it gets menu index 0.
        SwipeMenuItem localSwipeMenuItem1 = new SwipeMenuItem(this.activity.getApplicationContext());
        localSwipeMenuItem1.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.title_color)));
        localSwipeMenuItem1.setWidth(DensityUtil.dpToPx(this.activity, 70.0F));
        localSwipeMenuItem1.setTitle("发送");
        localSwipeMenuItem1.setTitleSize(13);
        localSwipeMenuItem1.setTitleColor(-1);
        paramSwipeMenu.addMenuItem(localSwipeMenuItem1);
        // The delete item comes second and gets index 1, which the swipe listener maps to delete.
        SwipeMenuItem localSwipeMenuItem2 = new SwipeMenuItem(this.activity.getApplicationContext());
        localSwipeMenuItem2.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.red)));
        localSwipeMenuItem2.setTitle("删除");
        localSwipeMenuItem2.setWidth(DensityUtil.dpToPx(this.activity, 70.0F));
        localSwipeMenuItem2.setTitleSize(13);
        localSwipeMenuItem2.setTitleColor(-1);
        paramSwipeMenu.addMenuItem(localSwipeMenuItem2);
    }
}
