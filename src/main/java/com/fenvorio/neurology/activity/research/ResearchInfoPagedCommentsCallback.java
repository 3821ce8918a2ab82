/*
 * Shows a comment list reply as a first page: it sets firstPage to true before showComments and
 * then resizes the list.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class ResearchInfoPagedCommentsCallback extends ResultListener {

	final ResearchInfoActivity activity;

	ResearchInfoPagedCommentsCallback(
			ResearchInfoActivity researchInfoActivity) {
		activity = researchInfoActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			ResearchCommentListBean theBean = (ResearchCommentListBean) bean;
			// The flag is set before showComments, so this reply is always handled as page one,
			// whatever value was set before.
			activity.firstPage = true;
			activity.showComments(theBean);
			ListViewUtils.setListViewHeight(activity.commentList);
		}
		super.handleBean(bean);
	}
}
