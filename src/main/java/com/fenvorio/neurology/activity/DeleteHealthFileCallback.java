/*
 * Handles the server reply to deleting a health file on the first/end screen. It shows the reply
 * text as a toast. On success it removes the file at the stored position, refreshes the file
 * adapter and then passes the bean to the base listener.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class DeleteHealthFileCallback extends ResultListener {

    final WriterCaseSeeFirstEndMenuListener listener;
    private final int position;

    DeleteHealthFileCallback(WriterCaseSeeFirstEndMenuListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(listener.activity, bean.getContent());
        // Only the exact string "true" counts as success; any other value, null included, leaves
        // the list untouched.
        if ("true".equals(bean.getSuccess())) {
            listener.activity.files.remove(position);
            listener.activity.fileAdapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }
}
