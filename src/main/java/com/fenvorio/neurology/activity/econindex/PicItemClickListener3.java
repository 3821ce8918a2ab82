/*
 * Handles taps in the picture grid of the add-patient screen. The placeholder entry opens the
 * image chooser. A picture that is showing its delete mark has the mark cleared. Any other picture
 * opens in the gallery.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicItemClickListener3 implements AdapterView.OnItemClickListener {

    final ReferralMyAddPatientItem activity;

    PicItemClickListener3(ReferralMyAddPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder is recognised by the literal "addSmallImage" stored as its small-image
        // value.
        if("addSmallImage".equals(((HealthFileDCPicBean)this.activity.picList.get(position)).getSmallImage())) {
            this.activity.showImageSelectDialog();
        } else {
            HealthFileDCPicBean itemBean = (HealthFileDCPicBean)this.activity.picList.get(position);
            // A tap on a marked picture only clears the mark, so the user must tap again to open
            // the gallery.
            if(itemBean.isShowDelete()) {
                itemBean.setShowDelete(false);
                this.activity.picAdapter.notifyDataSetChanged();
            } else {
                this.activity.showGallery(itemBean);
            }
        }

    }
}
