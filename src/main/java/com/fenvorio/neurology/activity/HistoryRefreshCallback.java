/*
 * Delivers the records fetched by a pull-to-refresh to the case-history screen, through the
 * HistoryPulldownListener that created this callback.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class HistoryRefreshCallback extends ResultListener {
    final HistoryPulldownListener parent;

    HistoryRefreshCallback(HistoryPulldownListener historyPulldownListener) {
        this.parent = historyPulldownListener;
    }

    @Override
    public void handleBean(BaseBean obj) {
        // Null results are ignored; onRefresh set isRefresh to true before this request started.
        if (obj != null) {
            HealthFileDCListBean bean = (HealthFileDCListBean) obj;
            this.parent.parent.onHistoryLoaded(bean);
        }
    }
}
