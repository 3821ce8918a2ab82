/*
 * Opens the detail page for a tapped open-class row, passing the row's project fields and a
 * computed status flag. It records which row was picked so that later updates can find that row.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.econindex.OpenClassItemActivity;
import com.fenvorio.neurology.bean.OpenClassBean;

class OpenClassItemClickListener implements AdapterView.OnItemClickListener {

	protected final ResearchDoctorFragment fragment;

	OpenClassItemClickListener(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 has no entry in openClasses, so a tap there does nothing; position n maps to
		// index n-1.
		if (position < 1)
			return;

		// Stored on the fragment so that OpenClassUpdateReceiver can mark this same row as applied
		// when its broadcast arrives.
		fragment.selectedOpenClass = position - 1;
		OpenClassBean bean = fragment.openClasses.get(fragment.selectedOpenClass);
		String isSelf = bean.getIsSelf();
		String flag = bean.getApplyFlag();

		// Status order: an own project gives "1" whatever applyFlag is; otherwise applyFlag "1"
		// gives "2", "3" gives "3", and anything else, null included, gives "4". For example,
		// isSelf "0" with flag "3" gives "3".
		String status = "";
		if ("1".equals(isSelf)) {
			status = "1";
		} else if ("1".equals(flag)) {
			status = "2";
		} else if ("3".equals(flag)) {
			status = "3";
		} else {
			status = "4";
		}

		Intent intent = new Intent(fragment.getHostActivity(),
				OpenClassItemActivity.class);
		intent.putExtra("ProjectName", fragment.openClasses.get(position - 1)
				.getProjectName());
		intent.putExtra("projectId", fragment.openClasses.get(position - 1)
				.getProjectId());
		intent.putExtra("projectReleaseId", fragment.openClasses
				.get(position - 1).getProjectReleaseId());// 邀请Id
		intent.putExtra("rejectReason", fragment.openClasses.get(position - 1)
				.getRejectReason());
		intent.putExtra("flag", status);
		// Request code 100 marks this page's result when it returns to the fragment.
		fragment.startPageForResult(intent, 100);
	}

}
