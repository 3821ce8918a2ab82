/*
 * Builds the professional title popup from the ranks list in a reply. With a non-empty list, it
 * copies the ranks into a list held by this callback, creates a new resultList ListView, and binds
 * both to professionalTitleText via setupResultList. Only then does it set the click listener, so
 * the popup can be opened.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.ArrayList;

class DoctorSearchRanksCallback extends ResultListener
{

    final DoctorSearchConditionActivity activity;

    /**
     * Replaced with a fresh list on each non-empty reply, and never cleared otherwise.
     */
    private ArrayList<ReqPatientSelect> ranks;

    DoctorSearchRanksCallback(DoctorSearchConditionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        super.handleBean(bean);
        ReqPatientList patient = (ReqPatientList)bean;
        if (patient != null && patient.getRanksList() != null
            && patient.getRanksList().size() > 0)
        {
            ranks = new ArrayList<ReqPatientSelect>();
            activity.resultList = new ListView(activity);
            ranks.addAll(patient.getRanksList());
            activity.setupResultList(ranks, activity.professionalTitleText,
                activity.resultList);
            activity.professionalTitleText.setOnClickListener(activity.clickListener);
        }
    }
}
