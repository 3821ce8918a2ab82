/*
 * Shows a comment list reply on ResearchInfoActivity and resizes the comment list to fit its rows.
 * A null reply is skipped, and base-class handling runs either way.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class ResearchInfoCommentsCallback extends ResultListener {

	final ResearchInfoActivity activity;

	ResearchInfoCommentsCallback(ResearchInfoActivity researchInfoActivity) {
		activity = researchInfoActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null reply leaves the comments and list height unchanged.
		if (bean != null) {
			ResearchCommentListBean theBean = (ResearchCommentListBean) bean;
			activity.showComments(theBean);
			// The height is set after showComments so it matches the new row count.
			ListViewUtils.setListViewHeight(activity.commentList);
		}
		super.handleBean(bean);
	}
}
