/*
 * Hands a loaded project list to ResearchProjectListActivity; with no bean it only stops the
 * list's refresh and load-more indicators.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 项目列表的加载回调
 */
class ProjectListLoadListener extends ResultListener {

	final ResearchProjectListActivity activity;

	ProjectListLoadListener(ResearchProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			activity.onProjectsLoaded((ResearchProjectListBean) bean);
		} else {
			// A null bean means no list came back, so both indicators are stopped here or the list
			// would keep spinning.
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
		}
	}
}
