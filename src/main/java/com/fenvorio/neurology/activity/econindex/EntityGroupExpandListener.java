/*
 * When a group expands, this calls setSort(false, position) on the entity adapter and redraws;
 * EntityGroupCollapseListener makes the setSort(true, position) call on collapse.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.ExpandableListView;

class EntityGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    
    final SearchEntityNameActivity activity;
    
    EntityGroupExpandListener(SearchEntityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        activity.entityAdapter.setSort(false, groupPosition);
        activity.entityAdapter.notifyDataSetChanged();
    }

}
