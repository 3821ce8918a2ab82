/*
 * Handles the comment list fetched again after a comment is posted. It reaches
 * ResearchInfoActivity through two parent links (send callback, then click listener), marks the
 * result as the first page, shows it and resizes the list.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * Reload comment list callback/handler.
 */
class ResearchCommentReloadCallback extends ResultListener {

	final ResearchCommentSendCallback parent;

	ResearchCommentReloadCallback(ResearchCommentSendCallback researchCommentSendCallback) {
		parent = researchCommentSendCallback;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			ResearchCommentListBean commentListBean = (ResearchCommentListBean) bean;
			// firstPage is forced to true before showComments, so the reloaded list is handled as
			// a first page and not as a further page.
			parent.parent.activity.firstPage = true;
			parent.parent.activity.showComments(commentListBean);

			// The list height is recalculated after the new rows are set, because the height
			// depends on the current row count.
			ListViewUtils.setListViewHeight(parent.parent.activity.commentList);
		}
		super.handleBean(bean);
	}
}
