/*
 * Receives the list loaded after the my tab is chosen. It ends the pull-down, and for a non-null
 * result it fills the list and reattaches the click listener to allTab, which CasesClickListener
 * removed before the load; a null result leaves allTab detached.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.callback.ResultListener;

class ModifyLoadCallback extends ResultListener {
    
    final CasesClickListener listener;
    
    ModifyLoadCallback(CasesClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        listener.activity.stopPulldown();
        if (bean != null) {
            listener.activity.fillList((DifficultCasesListBean) bean);
            listener.activity.allTab.setOnClickListener(listener.activity.clickListener);
        }
    }

}
