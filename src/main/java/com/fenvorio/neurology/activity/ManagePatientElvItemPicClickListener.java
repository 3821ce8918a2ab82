/*
 * Opens the tapped picture from ManagePatientElvItemActivity.fileBeans in the activity's gallery.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class ManagePatientElvItemPicClickListener
        implements AdapterView.OnItemClickListener {
    final ManagePatientElvItemActivity activity;

    ManagePatientElvItemPicClickListener(
            ManagePatientElvItemActivity paramManagePatientElvItemActivity) {
        this.activity = paramManagePatientElvItemActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        // Position 0 is skipped and the remaining positions map to fileBeans one index lower, so
        // tapping position 3 opens fileBeans.get(2).
        if (paramInt >= 1) {
            HealthFileDCPicBean localHealthFileDCPicBean = (HealthFileDCPicBean) this.activity.fileBeans
                    .get(paramInt - 1);
            this.activity.openGallery(localHealthFileDCPicBean);
        }
    }
}
