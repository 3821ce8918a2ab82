/*
 * Copies the picture list of a loaded HealthFileDCBean into ManagePatientElvItemActivity.fileBeans
 * and refreshes fileAdapter. A null bean, or a null or empty picture list, leaves the current list
 * and its display untouched, so an empty reply never clears pictures already shown.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.callback.ResultListener;

class ManagePatientElvItemDcLoadCallback extends ResultListener {
    final ManagePatientElvItemActivity activity;

    ManagePatientElvItemDcLoadCallback(
            ManagePatientElvItemActivity paramManagePatientElvItemActivity) {
        this.activity = paramManagePatientElvItemActivity;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        if (paramBaseBean != null) {
            HealthFileDCBean localHealthFileDCBean = (HealthFileDCBean) paramBaseBean;
            if ((localHealthFileDCBean.getDcPicList() != null)
                    && (localHealthFileDCBean.getDcPicList().size() > 0)) {
                // Cleared and refilled, so the list is replaced rather than appended to.
                this.activity.fileBeans.clear();
                this.activity.fileBeans.addAll(localHealthFileDCBean
                        .getDcPicList());
                this.activity.fileAdapter.notifyDataSetChanged();
            }
        }
    }
}
