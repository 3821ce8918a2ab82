/*
 * Toggles the checked flag of the tapped entity within its type group and redraws the list.
 * Returning true tells the list the click was handled.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenvorio.neurology.bean.EntityBean;

import java.util.List;

class EntityChildClickListener implements ExpandableListView.OnChildClickListener {
	final SetDocEntityNameActivity activity;
	EntityChildClickListener(SetDocEntityNameActivity entityActivity) {
		activity = entityActivity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The group position indexes the type list, and the child position indexes that type's
		// entity list.
		List<EntityBean> entites = activity.typeList.get(groupPosition).getEntitynames();
		EntityBean entity = entites.get(childPosition);
		if(entity.isCheck()){
			entity.setCheck(false);
		} else {
			entity.setCheck(true);
		}
		activity.entityAdapter.notifyDataSetChanged();
		return true;
	}
}
