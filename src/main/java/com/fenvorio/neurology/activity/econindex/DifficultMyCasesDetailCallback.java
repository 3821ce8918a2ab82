/*
 * Stores a non-null case detail reply on the activity and then calls fillCaseDetail, so the detail
 * is assigned before filling runs. A null reply leaves caseDetail unchanged, and only the base
 * handler runs.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesDetailsBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultMyCasesDetailCallback extends ResultListener
{

    final DifficultMyCasesDetailsActivity activity;

    DifficultMyCasesDetailCallback(DifficultMyCasesDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean)
    {
        if (bean != null)
        {
            activity.caseDetail = (DifficultCasesDetailsBean)bean;
            activity.fillCaseDetail();
        }
        super.handleBean(bean);
    }
}
