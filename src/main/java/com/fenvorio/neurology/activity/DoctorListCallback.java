/*
 * Appends the doctors from a DoctorListBean result to the activity's list and redraws the adapter;
 * new results are added to the entries already there, not put in their place.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 结果回调
 */
class DoctorListCallback extends ResultListener {

    final ManageHaveInDoctorActivity activity;

    DoctorListCallback(ManageHaveInDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        super.handleBean(bean);
        DoctorListBean patients = (DoctorListBean) bean;

        // A null bean or an empty list leaves the list and adapter unchanged; getList must not be
        // null when the bean is present.
        if (patients != null && patients.getList().size() > 0) {
            activity.doctors.addAll(patients.getList());
            activity.doctorAdapter.notifyDataSetChanged();
        }
    }
}
