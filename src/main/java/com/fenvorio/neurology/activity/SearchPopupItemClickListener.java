/*
 * Fills a search field from a popup list tap. The tapped entry's name goes into the TextView given
 * at construction, and the activity's popup window is closed.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

 class SearchPopupItemClickListener implements AdapterView.OnItemClickListener {
	    final ManagePatientSearchActivity activity;
	    private  final TextView textView;
	    /**
	     * Elements are cast to ReqPatientSelect and indexed by the tapped position, so this must
	     * be the list behind the tapped adapter.
	     */
	    private  final List list;
	    
		SearchPopupItemClickListener(ManagePatientSearchActivity activity, TextView textView, List list){
		    this.activity=activity;
		    this.textView=textView;
		    this.list = list;
		  }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			textView.setText(((ReqPatientSelect)list.get(position)).getName());
			activity.popupWindow.dismiss();
		}
		
	}
