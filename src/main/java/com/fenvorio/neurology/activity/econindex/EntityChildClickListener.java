/*
 * Handles a tap on an entity inside a type group of SearchEntityNameActivity. It updates the check
 * flags on the beans in the shared typeList and then redraws the adapter. The tapped id is matched
 * across every group, so an entity listed in two groups changes in both.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;

import java.util.List;

class EntityChildClickListener implements ExpandableListView.OnChildClickListener {
    
    final SearchEntityNameActivity activity;
    
    EntityChildClickListener(SearchEntityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The id is taken from the reported group and child positions; after that, matching is by
        // id rather than by position.
        String childId = activity.typeList.get(groupPosition).getEntitynames().get(childPosition).getId();
        for (EntityTypeBean typeBean : activity.typeList) {
            List<EntityBean> beans = typeBean.getEntitynames();
            for (EntityBean bean : beans) {
                String curId = bean.getId();
                // single choice: only the clicked entity stays checked; otherwise toggle it
                if (activity.checkOnly) {
                    if (childId.equals(curId)) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                } else {
                    // In multi-choice mode, an unchecked entity becomes checked and a second tap
                    // unchecks it, while every other bean keeps its state.
                    if (childId.equals(curId)) {
                        if (bean.isCheck()) {
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(true);
                        }
                    }
                }
            }
        }
        // A single notifyDataSetChanged after the full pass redraws all groups at once.
        activity.entityAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled by this listener.
        return true;
    }

}
