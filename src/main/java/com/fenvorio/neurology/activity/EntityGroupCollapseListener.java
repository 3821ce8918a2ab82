/*
 * Tells the entity adapter that a group collapsed by calling setSort with true and the group's
 * position.
 */
package com.fenvorio.neurology.activity;

import android.widget.ExpandableListView;

class EntityGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final SetDocEntityNameActivity activity;
	EntityGroupCollapseListener(SetDocEntityNameActivity entityActivity) {
		activity = entityActivity;
	}
	@Override
	public void onGroupCollapse(int groupPosition) {
		activity.entityAdapter.setSort(true, groupPosition);
	}
}
