/*
 * Fills the doctor list of the update-opinion screen from a loaded result. Entries are appended to
 * the shared list, the adapter is refreshed, the doctor row gets its click listener, and the first
 * doctor, if there is one, is shown. A null result changes nothing on screen, but the base handler
 * is still called.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.DoctorListBean;
import com.fenvorio.neurology.callback.ResultListener;

class DoctorListCallback extends ResultListener {
    final ReferralUpdateOpinionActivity activity;

    DoctorListCallback(ReferralUpdateOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        if (bean != null) {
            DoctorListBean DoctorListBean = (DoctorListBean) bean;
            this.activity.doctorList.addAll(DoctorListBean.getList());
            this.activity.doctorAdapter.notifyDataSetChanged();
            this.activity.doctorLayout.setOnClickListener(this.activity.clickListener);
            if (!this.activity.doctorList.isEmpty()) {
                DoctorForZZ doctor = (DoctorForZZ) this.activity.doctorList.get(0);
                this.activity.showDoctor(doctor);
            }
        }

        super.handleBean(bean);
    }
}
