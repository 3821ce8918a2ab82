/*
 * When a group collapses, this calls setSort(true, position) on the entity adapter and redraws;
 * EntityGroupExpandListener makes the matching setSort(false, position) call on expand.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.ExpandableListView;

class EntityGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    
    final SearchEntityNameActivity activity;
    
    EntityGroupCollapseListener(SearchEntityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        activity.entityAdapter.setSort(true, groupPosition);
        activity.entityAdapter.notifyDataSetChanged();
    }

}
