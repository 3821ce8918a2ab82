/*
 * Receives the server answer to an accept request. It always toasts the returned content. On a
 * success value of "true" it asks the hosting ReferralActivity to refresh its other referrals,
 * then passes the bean to the base listener.
 */
package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.activity.econindex.ReferralActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

class ReferralAcceptCallback extends ResultListener {
    final ReferralAcceptClickListener clickListener;

    ReferralAcceptCallback(ReferralAcceptClickListener referralAcceptClickListener) {
        this.clickListener = referralAcceptClickListener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        DialogUtils.showToast(this.clickListener.adapter.activity, bean.getContent());
        // The cast requires the adapter's activity to be a ReferralActivity. Any other success
        // string, such as "false" or null, skips the refresh.
        if ("true".equals(bean.getSuccess())) {
            ((ReferralActivity) this.clickListener.adapter.activity).refreshOtherReferrals();
        }
        super.handleBean(bean);
    }
}
