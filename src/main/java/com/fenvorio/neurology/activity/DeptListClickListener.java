/*
 * Handles DeptListActivity's back, search and clear buttons. Search and clear each set keyword
 * before calling loadDepts.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class DeptListClickListener implements View.OnClickListener {
	final DeptListActivity outer;

	DeptListClickListener(DeptListActivity deptListActivity) {
		outer = deptListActivity;
	}

	@Override
	public void onClick(View view) {
		if(view == outer.backImage) {
			outer.finish();
		} else if(view == outer.searchButton) {
			outer.keyword = outer.searchEdit.getText().toString();
			outer.loadDepts();
		} else if(view == outer.clearImage){
			outer.searchEdit.setText("");
		    outer.keyword = "";
		    // Hidden after setText, because setText fires DeptSearchWatcher, which makes the icon
		    // visible again.
		    outer.clearImage.setVisibility(View.GONE);
		    outer.loadDepts();
		}
	}
}
