/*
 * Shows a load-more comment reply on ResearchInfoActivity, reaching it through
 * ResearchInfoRefreshListener, and then resizes the comment list.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class ResearchInfoLoadMoreCallback extends ResultListener {

	final ResearchInfoRefreshListener parent;

	ResearchInfoLoadMoreCallback(
			ResearchInfoRefreshListener researchInfoRefreshListener) {
		parent = researchInfoRefreshListener;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// Casting null gives null, so the null check can come after the cast; any other bean type
		// fails here.
		ResearchCommentListBean theBean = (ResearchCommentListBean) bean;
		if (theBean != null) {
			parent.activity.showComments(theBean);
			// The height is recalculated after the new rows are added.
			ListViewUtils.setListViewHeight(parent.activity.commentList);
		}
		super.handleBean(bean);
	}
}
