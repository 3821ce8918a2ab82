/*
 * Opens the edit screen for a tapped health file row, passing the matching HealthFileDCBean as an
 * extra and waiting for a result under request code 102.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCBean;

class HealthFileItemClickListener2 implements AdapterView.OnItemClickListener {
	final WriterCaseAddHistoryActivity activity;

	HealthFileItemClickListener2(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below 1 are ignored and the rest shift down by one, so list position 3 reads
		// fileList index 2.
		if (position < 1) {
			return;
		}
		HealthFileDCBean bean = activity.fileList.get(position - 1);
		Intent intent = new Intent(activity,
				ManagePatientCaseHistoryUpdataInfoActivity.class);
		intent.putExtra(
				"KEY_HEALTHFILE_DC",
				bean);
		activity.startActivityForResult(intent,
				102);

	}
}
