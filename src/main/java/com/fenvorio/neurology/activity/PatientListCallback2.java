/*
 * Delivers a page of patients to QuestionSendActivity through either ResultListener path, a raw
 * list or a PatientListBean. Both paths pass the patients to updatePatients, call stopPulldown and
 * only then call the superclass.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.List;

class PatientListCallback2 extends ResultListener {

    private final QuestionSendActivity activity;

    PatientListCallback2(final QuestionSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleList(final List list) {
        activity.updatePatients(list);
        activity.stopPulldown();
        super.handleList(list);
    }

    @Override
    public void handleBean(final BaseBean bean) {
        // The bean is stored on the activity before the null test. A null bean stores null, skips
        // the update and stopPulldown, and still reaches super.handleBean.
        activity.patientListBean = (PatientListBean) bean;
        if (activity.patientListBean != null) {
            List<Patient> patientList = activity.patientListBean.getList();
            activity.updatePatients(patientList);
            activity.stopPulldown();
        }
        super.handleBean(bean);
    }

}
