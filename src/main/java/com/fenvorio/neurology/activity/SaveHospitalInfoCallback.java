/*
 * Handles the reply to saving the hospital stay form. It shows the reply text as a short toast
 * and, on success, writes the date it was built with into the activity's visitTime.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SaveHospitalInfoCallback extends ResultListener {

    final WriterCaseSeeHistoryClickListener listener;
    private final String hospitalEndDate;

    SaveHospitalInfoCallback(WriterCaseSeeHistoryClickListener listener, String hospitalEndDate) {
        this.listener = listener;
        // WriterCaseSeeHistoryClickListener passes the form's admission date here, so that is the
        // value visitTime receives.
        this.hospitalEndDate = hospitalEndDate;
    }

    @Override
    public void handleBean(BaseBean bean) {
        listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
        // 保存成功后才记下新的住院日期; super.handleBean is never called here.
        if ("true".equals(bean.getSuccess())) {
            listener.activity.visitTime = hospitalEndDate;
        }
    }
}
