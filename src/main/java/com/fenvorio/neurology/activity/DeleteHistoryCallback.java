/*
 * Handles the server reply to deleting a history file from its swipe menu: it always shows the
 * reply text, and on success drops that row from healthFiles and refreshes the adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class DeleteHistoryCallback extends ResultListener {

    final HealthFileSwipeMenuListener2 owner;
    private final int position;

    DeleteHistoryCallback(HealthFileSwipeMenuListener2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(owner.activity, bean.getContent());
        // Only the exact string "true" counts, so a null or any other value leaves the list
        // untouched.
        if ("true".equals(bean.getSuccess())) {
            //移除
            owner.activity.healthFiles.remove(position);
            owner.activity.fileAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }

}
