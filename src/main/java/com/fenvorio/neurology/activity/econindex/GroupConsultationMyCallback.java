/*
 * Handles the reply for my consultations. It stops the my-list refresh indicator whatever the
 * result. On a non-null bean, it passes the bean to updateMyList and then shows the empty image
 * only when myDiagnoses is still empty.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.callback.ResultListener;

class GroupConsultationMyCallback extends ResultListener
{

    final GroupConsultationActivity activity;

    GroupConsultationMyCallback(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        activity.stopMyRefresh();
        if (bean != null)
        {
            activity.updateMyList((PatientDiagnosisListBean)bean);
            // Checked after updateMyList, so the count includes any rows just received.
            if (activity.myDiagnoses.size() <= 0)
            {
                activity.emptyImage.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.emptyImage.setVisibility(View.GONE);
            }
        }
        super.handleBean(bean);
    }
}
