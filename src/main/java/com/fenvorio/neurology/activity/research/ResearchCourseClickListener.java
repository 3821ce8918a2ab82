/*
 * Routes clicks in ResearchCourseElvItemActivity. Back closes the screen, and the add button opens
 * ResearchAddFileInfoActivity for the current infoId. The two tabs switch between the plan list
 * and the attachment list, show or hide the add button, and move one shared underline drawable to
 * the selected tab.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;

class ResearchCourseClickListener implements View.OnClickListener {

    private final ResearchCourseElvItemActivity activity;

    ResearchCourseClickListener(ResearchCourseElvItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.addPlanButton) {
            Intent i = new Intent(activity, ResearchAddFileInfoActivity.class);
            i.putExtra("infoId", activity.infoId);
            // Request code 102 identifies this launch when its result returns to the activity.
            activity.startActivityForResult(i, 102);
        } else if (v == activity.historyFileTab) {
            activity.addPlanButton.setVisibility(View.VISIBLE);      //这个选择按钮为添加本项目的附件，并不是记录
            activity.addPlanButton.setText("＋添加附件");
            activity.planListView.setVisibility(View.GONE);
            activity.fileListView.setVisibility(View.VISIBLE);      //附件
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // before it is attached; the height is one pixel more than the minimum.
            activity.underlineDrawable.setBounds(0, 0, activity.underlineDrawable.getMinimumWidth(),
                    activity.underlineDrawable.getMinimumHeight() + 1);
            activity.historyFileTab.setCompoundDrawables(null, null, null, activity.underlineDrawable);
            activity.historyTableTab.setCompoundDrawables(null, null, null, null);
            // autoLoad makes only the first switch to the attachment tab load records; clearing it
            // stops later switches from loading again.
            if (activity.autoLoad) {
                activity.loadPlanRecords(true);
                activity.autoLoad = false;
            }
        } else if (v == activity.historyTableTab) {
            activity.addPlanButton.setVisibility(View.GONE);
            activity.planListView.setVisibility(View.VISIBLE);       //项目计划
            activity.fileListView.setVisibility(View.GONE);
            activity.underlineDrawable.setBounds(0, 0, activity.underlineDrawable.getMinimumWidth(),
                    activity.underlineDrawable.getMinimumHeight() + 1);
            activity.historyFileTab.setCompoundDrawables(null, null, null, null);
            activity.historyTableTab.setCompoundDrawables(null, null, null, activity.underlineDrawable);
        }
    }
}
