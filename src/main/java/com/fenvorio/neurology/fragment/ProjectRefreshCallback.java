package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Applies a pull-to-refresh result. With a null bean the list is left as is and the refresh
 * header closes.
 */
class ProjectRefreshCallback extends ResultListener {

	protected final ProjectPullListener listener;

	ProjectRefreshCallback(ProjectPullListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {

			ResearchProjectListBean pjListBean = (ResearchProjectListBean) bean;
			listener.fragment.showProjects(pjListBean);
		} else {
			listener.fragment.projectList.stopRefresh();
		}
		super.handleBean(bean);
	}

}
