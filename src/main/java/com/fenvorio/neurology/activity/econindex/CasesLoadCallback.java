/*
 * Handles the result of a difficult-cases list request. It always ends the pull-down animation,
 * then passes a non-null result to fillList; a null result leaves the list unchanged.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.callback.ResultListener;

class CasesLoadCallback extends ResultListener {
    
    final DifficultCasesActivity activity;
    
    CasesLoadCallback(DifficultCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        activity.stopPulldown();
        if (bean != null) {
            activity.fillList((DifficultCasesListBean) bean);
        }
    }

}
