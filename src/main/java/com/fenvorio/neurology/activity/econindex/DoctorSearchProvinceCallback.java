/*
 * Turns the province reply into a popup list for the region field. Only when the reply holds a
 * non-empty province list does it build a fresh selectedPatients list and ListView and bind them
 * to provinceText through setupResultList. It then sets the click listener on provinceText;
 * otherwise nothing on the activity changes.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.ArrayList;

class DoctorSearchProvinceCallback extends ResultListener
{
    final DoctorSearchConditionActivity activity;

    DoctorSearchProvinceCallback(DoctorSearchConditionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        // The base handler runs first, before the reply is inspected. A null bean casts without
        // error, and the null check below covers it.
        super.handleBean(bean);
        ReqPatientList patient = (ReqPatientList)bean;
        if (patient != null && patient.getProviceList() != null
            && patient.getProviceList().size() > 0)
        {
            activity.selectedPatients = new ArrayList<ReqPatientSelect>();
            activity.selectedList = new ListView(activity);
            activity.selectedPatients.addAll(patient.getProviceList());
            activity.setupResultList(activity.selectedPatients, activity.provinceText,
                activity.selectedList);
            activity.provinceText.setOnClickListener(activity.clickListener);
        }
    }
}
