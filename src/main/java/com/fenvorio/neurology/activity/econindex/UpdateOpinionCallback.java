package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * On success, copies the saved diagnosis and advice into the entry at the selected index, so the
 * list shows them without reloading, and hands them back to the doctor list that opened the screen.
 */
class UpdateOpinionCallback extends ResultListener {
    final UpdateOpinionClickListener listener;

    UpdateOpinionCallback(UpdateOpinionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if(bean != null) {
            this.listener.activity.showToast(this.listener.activity.getApplicationContext(), bean.getContent(), Toast.LENGTH_SHORT);
            if("true".equals(bean.getSuccess())) {
                DoctorForZZ item = (DoctorForZZ)this.listener.activity.doctorList.get(this.listener.activity.status);
                item.setConsultDiagnosis(this.listener.activity.diagnosis);
                item.setConsultSuggest(this.listener.activity.suggest);
                // 医生列表页（请求 100）用它更新所选医生的意见
                this.listener.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ConsultDiagnosis",
                        this.listener.activity.diagnosis).putExtra("ConsultSuggest", this.listener.activity.suggest));
            }
        }

    }
}
