package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * On success, copies the saved diagnosis and advice into the entry at the selected index, so the
 * list shows them without reloading.
 */
class UpdateOpinionCallback extends ResultListener {
    final UpdateOpinionClickListener listener;

    UpdateOpinionCallback(UpdateOpinionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if(bean != null) {
            this.listener.activity.showToast(this.listener.activity.getApplicationContext(), bean.getContent(), 0);
            if("true".equals(bean.getSuccess())) {
                DoctorForZZ item = (DoctorForZZ)this.listener.activity.doctorList.get(this.listener.activity.status);
                item.setConsultDiagnosis(this.listener.activity.diagnosis);
                item.setConsultSuggest(this.listener.activity.suggest);
            }
        }

    }
}
