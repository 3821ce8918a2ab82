package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * Result handler for a reject: shows the server message and on success removes the row locally.
 */
class ReferralRejectCallback extends ResultListener {
    final ReferralRejectClickListener clickListener;
    private final int position;

    ReferralRejectCallback(ReferralRejectClickListener referralRejectClickListener, int i) {
        this.clickListener = referralRejectClickListener;
        this.position = i;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(this.clickListener.adapter.activity, bean.getContent());
        if ("true".equals(bean.getSuccess())) {
            // Removes by the position captured at bind time; if the list changed before the
            // response, another row is removed.
            this.clickListener.adapter.diagnoses.remove(this.position);
            // Redraws the list after the removal.
            this.clickListener.adapter.notifyDataSetChanged();
        }
        super.handleBean(bean);
    }
}
