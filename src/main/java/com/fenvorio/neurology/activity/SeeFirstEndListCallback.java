/*
 * Handles a page of files for the visit detail screen by passing the result to the activity's
 * showFiles.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.callback.ResultListener;

class SeeFirstEndListCallback extends ResultListener {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndListCallback(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        // A null reply is ignored, so the file list keeps what it already shows. A non-null reply
        // must be a HealthFileDCListBean for the cast to succeed.
        if (baseBean != null) {
            HealthFileDCListBean result = (HealthFileDCListBean) baseBean;
            activity.showFiles(result);
        }
    }
}
