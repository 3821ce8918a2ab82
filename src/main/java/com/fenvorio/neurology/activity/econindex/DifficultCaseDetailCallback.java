/*
 * Loads an existing case into the add-case screen. The detail bean's publish status, visible range
 * and id are copied into the activity and the views are built. For a non-null bean the form is
 * then filled and the save button is relabelled.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesDetailsBean;
import com.fenvorio.neurology.callback.ResultListener;

class DifficultCaseDetailCallback extends ResultListener {
    
    final DifficultAddCasesActivity activity;
    
    DifficultCaseDetailCallback(DifficultAddCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        activity.caseDetail = (DifficultCasesDetailsBean) bean;
        if (activity.caseDetail != null) {
            activity.hasCase = activity.caseDetail.isPublishStatus();
            // patientId receives the visible-range value. With a null bean, hasCase, patientId and
            // caseId keep their earlier values.
            activity.patientId = activity.caseDetail.getVisibleRange();
            activity.caseId = activity.caseDetail.getId();
        }
        // initViews runs for both null and non-null results and before fillCase, so the views
        // exist before they are filled.
        activity.initViews();
        if (activity.caseDetail != null) {
        	activity.saveButton.setText("保存修改");
            activity.fillCase();
        }
        super.handleBean(bean);
    }

}
