/*
 * Opens the tapped entry of the add-patient screen's picture list in the gallery. There is no
 * placeholder check and no delete-mark check, so every position goes straight to showGallery with
 * its picList entry.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicPreviewClickListener implements AdapterView.OnItemClickListener {
    final ReferralMyAddPatientItem activity;

    PicPreviewClickListener(ReferralMyAddPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HealthFileDCPicBean bean = (HealthFileDCPicBean)this.activity.picList.get(position);
        this.activity.showGallery(bean);
    }
}
