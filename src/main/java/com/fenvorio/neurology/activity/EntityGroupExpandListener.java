/*
 * Tells the entity adapter that a group expanded by calling setSort with false and the group's
 * position.
 */
package com.fenvorio.neurology.activity;

import android.widget.ExpandableListView;

class EntityGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final SetDocEntityNameActivity activity;
	EntityGroupExpandListener(SetDocEntityNameActivity entityActivity) {
		activity = entityActivity;
	}
	@Override
	public void onGroupExpand(int groupPosition) {
		activity.entityAdapter.setSort(false, groupPosition);
	}
}
