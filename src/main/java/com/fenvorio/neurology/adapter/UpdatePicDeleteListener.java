/*
 * Click handler for a picture's delete icon on the edit-case grid: it keeps the cell index from
 * bind time and passes it to the adapter's activity.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

class UpdatePicDeleteListener implements View.OnClickListener {

	final CaseHistoryUpdatePicAdapter owner;

	private final int position;

	UpdatePicDeleteListener(CaseHistoryUpdatePicAdapter patientCaseHistoryUpdataInfoActivity, int position) {
		this.owner = patientCaseHistoryUpdataInfoActivity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The adapter sets a fresh listener on every bind, so this index matches the cell that was
		// tapped.
		owner.activity.deletePic(position);
	}
}
