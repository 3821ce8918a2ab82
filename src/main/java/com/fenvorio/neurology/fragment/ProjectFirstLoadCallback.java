/*
 * Handles the first load of research projects and shows the list. The empty view is shown when the
 * record count is zero or below, or when no result came back.
 */
package com.fenvorio.neurology.fragment;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

class ProjectFirstLoadCallback extends ResultListener {

	protected final ResearchDoctorFragment fragment;

	ProjectFirstLoadCallback(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleBean(BaseBean bean) {

		ResearchProjectListBean pjListBean = (ResearchProjectListBean) bean;
		if (pjListBean != null) {
			// Emptiness is decided by getRecords(), not by the size of any list.
			if (pjListBean.getRecords() <= 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
			}
			fragment.showProjects(pjListBean);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		super.handleBean(bean);
	}
}
