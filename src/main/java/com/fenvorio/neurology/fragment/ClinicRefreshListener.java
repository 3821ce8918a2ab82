/*
 * Runs a GetAllNumTask for the current doctor when the clinic list is pulled down, and hands its
 * result to a StatisticCallback.
 */
package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.task.GetAllNumTask;
import com.fenvorio.neurology.view.PulldownListView;

class ClinicRefreshListener implements PulldownListView.PulldownListener {

	final ClinicFragment fragment;

	ClinicRefreshListener(ClinicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		// Needs a logged-in doctor in EconApplication; getDoctor() is dereferenced directly.
		GetAllNumTask task =new GetAllNumTask(EconApplication.getInstance().getDoctor().getId(),fragment.getActivity());
		// Runs without a progress dialog, since the pull-down header already shows that a refresh
		// is in progress.
		task.setShowProgress(false);
		task.setListener(new StatisticCallback(this));
		task.execute();
	}

	@Override
	public void onLoadMore() {

	}
}
