/*
 * Receives a loaded page of health files and hands it to the case screen's onFilesLoaded; a null
 * result is ignored.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class HealthFileListCallback4 extends ResultListener {

    final WriterCaseUpdateFirstEndActivity activity;

    HealthFileListCallback4(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        if (baseBean != null) {
            // The cast expects the task behind this listener to deliver a HealthFileDCListBean.
            HealthFileDCListBean bean = (HealthFileDCListBean) baseBean;
            activity.onFilesLoaded(bean);
        }
    }
}
