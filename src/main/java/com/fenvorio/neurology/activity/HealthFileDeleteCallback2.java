/*
 * Handles the server reply to deleting a health file from its swipe menu: it always shows the
 * reply text, and on success drops that row from files and refreshes the adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class HealthFileDeleteCallback2 extends ResultListener {

    final HealthFileSwipeListener owner;
    private final int position;

    HealthFileDeleteCallback2(HealthFileSwipeListener owner, int position) {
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
            owner.activity.files.remove(position);
            owner.activity.fileAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }

}
