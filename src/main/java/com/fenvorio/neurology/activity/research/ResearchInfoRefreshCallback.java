/*
 * Shows a pull-down refresh reply on ResearchInfoActivity, reached through
 * ResearchInfoRefreshListener, and resizes the comment list.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class ResearchInfoRefreshCallback extends ResultListener {

	final ResearchInfoRefreshListener parent;

	ResearchInfoRefreshCallback(
			ResearchInfoRefreshListener researchInfoRefreshListener) {
		parent = researchInfoRefreshListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			ResearchCommentListBean theBean = (ResearchCommentListBean) bean;
			// firstPage is not set here; ResearchInfoRefreshListener set it to true before sending
			// the request.
			parent.activity.showComments(theBean);

			ListViewUtils.setListViewHeight(parent.activity.commentList);
		}
		super.handleBean(bean);
	}
}
