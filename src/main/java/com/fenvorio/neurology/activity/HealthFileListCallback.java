/*
 * Receives a loaded set of case-history records and hands it to
 * ManagePatientSeeeCaseHistory.onHistoryLoaded.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 加载完成就诊病历信息回调接口
 * 
 */
class HealthFileListCallback extends ResultListener {

    final ManagePatientSeeeCaseHistory parent;

    HealthFileListCallback(ManagePatientSeeeCaseHistory managePatientSeeeCaseHistory) {
        this.parent = managePatientSeeeCaseHistory;
    }

    @Override
    public void handleBean(BaseBean obj) {
        // A null result is dropped silently; any non-null bean is cast to HealthFileDCListBean, so
        // another type would fail the cast.
        if (obj != null) {
            HealthFileDCListBean bean = (HealthFileDCListBean) obj;
            this.parent.onHistoryLoaded(bean);

        }
    }
}
