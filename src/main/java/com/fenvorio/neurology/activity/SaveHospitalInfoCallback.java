package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Shows the save result and records the admission date as the visit time.
 */
class SaveHospitalInfoCallback extends ResultListener {

    final WriterCaseSeeHistoryClickListener listener;
    private final String hospitalEndDate;

    SaveHospitalInfoCallback(WriterCaseSeeHistoryClickListener listener, String hospitalEndDate) {
        this.listener = listener;
        this.hospitalEndDate = hospitalEndDate;
    }

    @Override
    public void handleBean(BaseBean bean) {
        listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
        // visitTime is updated even when the save failed, and super.handleBean is never called
        // here.
        listener.activity.visitTime = hospitalEndDate;
    }
}
