/*
 * Opens the detail screen for a tapped doctor row in ResearchDoctorListActivity. It skips position
 * 0, keeps the shifted index as selectedPosition, and starts ResearchInfoActivity for a result
 * with the doctor put into a Bundle.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.ResearchDoctor;

/**
 * Click listener for research doctor item.
 */
class ResearchDoctorItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchDoctorListActivity activity;

	ResearchDoctorItemClickListener(
			ResearchDoctorListActivity researchDoctorListActivity) {
		activity = researchDoctorListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// skip list header
		if (position >= 1) {
			// Position 2, for example, reads doctorList index 1.
			ResearchDoctor doctor = activity.doctorList.get(position - 1);
			// The index stays on the activity after this call returns.
			activity.selectedPosition = position - 1;

			Intent intent = new Intent(activity, ResearchInfoActivity.class);
			Bundle bundle = new Bundle();
			// The doctor is passed as a Serializable under the key "doctor", which
			// ResearchInfoActivity must read with the same key.
			bundle.putSerializable("doctor", doctor);
			intent.putExtras(bundle);
			// Request code 1 is the value the result comes back with.
			activity.startActivityForResult(intent, 1);
		}
	}
}
