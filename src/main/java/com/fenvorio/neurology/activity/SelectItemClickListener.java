/*
 * Shared item handler for the popup lists of ManagePatientInfoUpdataActivity. It writes the tapped
 * entry's name into the bound TextView, records the selection on the activity according to which
 * text field it is bound to, and then closes the popup.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

 class SelectItemClickListener implements AdapterView.OnItemClickListener {
	    final ManagePatientInfoUpdataActivity activity;
	    private  final TextView textView;
	    private  final List list;
	    
		SelectItemClickListener(ManagePatientInfoUpdataActivity activity, TextView textView, List list){
		    this.activity=activity;
		    this.textView=textView;
		    this.list = list;
		  }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			textView.setText(((ReqPatientSelect)list.get(position)).getName());
			String selectedId = ((ReqPatientSelect)list.get(position)).getId();
			// The field is identified by reference. Relation is stored by name, matching its
			// name-only fixed entries. Education, nation, occupation and marriage store the entry
			// id, which the save click later copies into the values sent with the update.
			if (textView == activity.linkRelationText) {
				activity.linkRelationName = ((ReqPatientSelect)list.get(position)).getName();
			} else if (textView == activity.degreeText) {
				activity.degreeSelectedId = selectedId;
			} else if (textView == activity.nationText) {
				activity.nationSelectedId = selectedId;
			} else if (textView == activity.occupationText) {
				activity.tagSelectedId = selectedId;
			} else if (textView == activity.marriageText) {
				activity.marriageSelectedId = selectedId;
			}
			// A TextView that matches none of the branches still gets its text set and the popup
			// closed.
			activity.popupWindow.dismiss();
		}
		
	}
