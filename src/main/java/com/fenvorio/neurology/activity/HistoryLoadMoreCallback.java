/*
 * Delivers the records fetched by a load-more request to the case-history screen, reaching it
 * through the HistoryPulldownListener that created this callback.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class HistoryLoadMoreCallback extends ResultListener {
    final HistoryPulldownListener parent;

    HistoryLoadMoreCallback(HistoryPulldownListener historyPulldownListener) {
        this.parent = historyPulldownListener;
    }

    @Override
    public void handleBean(BaseBean obj) {
        // Null results are ignored; onLoadMore set isRefresh to false before this request started.
        if (obj != null) {
            HealthFileDCListBean bean = (HealthFileDCListBean) obj;
            this.parent.parent.onHistoryLoaded(bean);
        }
    }
}
