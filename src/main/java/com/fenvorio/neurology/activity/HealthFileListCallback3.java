/*
 * Hands the health file list loaded for the history screen to the activity for display. A null
 * bean is ignored, and this callback never calls the base listener's handleBean.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class HealthFileListCallback3 extends ResultListener {

    final WriterCaseSeeHistoryActivity activity;

    HealthFileListCallback3(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if (bean != null) {
            // The cast expects the task to deliver a HealthFileDCListBean; any other subtype
            // throws ClassCastException here.
            HealthFileDCListBean result = (HealthFileDCListBean) bean;
            activity.showHealthFiles(result);
        }
    }
}
