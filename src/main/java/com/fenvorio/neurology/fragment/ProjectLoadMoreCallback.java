package com.fenvorio.neurology.fragment;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Appends a load-more page. A null bean skips showProjects and only stops the load-more footer.
 */
class ProjectLoadMoreCallback extends ResultListener {

	protected final ProjectPullListener listener;

	ProjectLoadMoreCallback(ProjectPullListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		ResearchProjectListBean pjListBean = (ResearchProjectListBean) bean;
		if (pjListBean != null) {
			listener.fragment.showProjects(pjListBean);
		} else {
			listener.fragment.projectList.stopLoadMore();
		}
		super.handleBean(bean);
	}

}
