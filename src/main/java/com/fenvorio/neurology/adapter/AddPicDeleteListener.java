/*
 * Click handler for a picture's delete icon on the add-case grid: it keeps the cell index fixed
 * when the cell is bound and passes it to the adapter's activity.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

class AddPicDeleteListener implements View.OnClickListener {

	final CaseHistoryAddPicAdapter owner;

	private final int position;

	AddPicDeleteListener(CaseHistoryAddPicAdapter patientCaseHistoryAddInfoActivity, int position) {
		this.owner = patientCaseHistoryAddInfoActivity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The index is the one captured at bind time, so the adapter must set a fresh listener on
		// each bind for it to stay current.
		owner.activity.deletePic(position);
	}
}
