/*
 * Click handler for a picture's delete icon on the case-details grid: it keeps the cell index from
 * bind time and passes it to the adapter's activity.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

class InfoPicDeleteListener implements View.OnClickListener {

	final CaseHistoryInfoPicAdapter owner;

	private final int position;

	InfoPicDeleteListener(CaseHistoryInfoPicAdapter patientCaseHistoryInfoActivity, int position) {
		this.owner = patientCaseHistoryInfoActivity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The adapter sets a new listener on each bind, which keeps this index in step with the
		// cell.
		owner.activity.deletePic(position);
	}
}
