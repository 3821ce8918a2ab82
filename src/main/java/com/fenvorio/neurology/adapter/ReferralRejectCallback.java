/*
 * Handles the server answer to a reject request. The returned content is always shown as a toast.
 * On success, the rejected record is removed from the adapter's list and the list is redrawn
 * before the base listener gets the bean.
 */
package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ReferralRejectCallback extends ResultListener {
    final ReferralRejectClickListener clickListener;
    private final Object item;

    ReferralRejectCallback(ReferralRejectClickListener referralRejectClickListener, int i) {
        this.clickListener = referralRejectClickListener;
        // Fetched when the click creates this callback, so the position must still index diagnoses
        // at that moment or get throws.
        this.item = referralRejectClickListener.adapter.diagnoses.get(i);
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(this.clickListener.adapter.activity, bean.getContent());
        if ("true".equals(bean.getSuccess())) {
            // Removes the row captured when the reject was sent, wherever it now sits in the list.
            int index = this.clickListener.adapter.diagnoses.indexOf(this.item);
            // indexOf gives -1 when the record is no longer present, for example after the list
            // was reloaded. Nothing is removed then, but the list still redraws.
            if (index >= 0) {
                this.clickListener.adapter.diagnoses.remove(index);
            }
            this.clickListener.adapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }
}
