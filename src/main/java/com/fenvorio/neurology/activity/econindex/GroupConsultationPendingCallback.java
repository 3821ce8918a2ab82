/*
 * Handles the reply for other consultations, mirroring the my-list callback. It stops the other
 * list's refresh indicator whatever the result and passes a non-null bean to updateOtherList. It
 * then shows the empty image only when otherDiagnoses holds no items.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.callback.ResultListener;

class GroupConsultationPendingCallback extends ResultListener
{

    final GroupConsultationActivity activity;

    GroupConsultationPendingCallback(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        activity.stopOtherRefresh();

        if (bean != null)
        {
            activity.updateOtherList((PatientDiagnosisListBean)bean);
            if (activity.otherDiagnoses.size() <= 0)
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
