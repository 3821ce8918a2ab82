/*
 * Handles a tap in the occupation popup list. It shows the tapped entry's name in occupationText,
 * records the entry's id in tagSelectedId, and closes the activity's popup window.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

class PatientSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ManagePatientInfoUpdataActivity activity;
    
	PatientSelectItemClickListener(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		activity.occupationText.setText(activity.dictionaryList.get(position).getName());
		activity.tagSelectedId = activity.dictionaryList.get(position).getId();
		activity.popupWindow.dismiss();
	}
	
}
