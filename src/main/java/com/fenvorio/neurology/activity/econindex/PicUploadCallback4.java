/*
 * Runs after each single picture upload. A returned picture is inserted just before the grid's
 * trailing placeholder, and the grid is refreshed, scrolled to its end and resized. The shared
 * uploaded counter is advanced on every callback, and the progress dialog closes once the counter
 * reaches the expected total.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class PicUploadCallback4 extends ResultListener {
    final ReferralMyAddPatientItem activity;

    PicUploadCallback4(ReferralMyAddPatientItem activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        HealthFileDCPicUploadBean upBean = (HealthFileDCPicUploadBean) bean;
        if (upBean != null) {
            HealthFileDCPicBean picBean = upBean.getPicBean();
            // The bean's id is copied into its picId field before the bean goes into the list.
            picBean.setPicId(picBean.getId());
            // insert before the trailing add-picture item
            activity.picList.add(activity.picList.size() - 1, upBean.getPicBean());
            activity.picAdapter.notifyDataSetChanged();
            // The grid scrolls to its last item, which is the placeholder.
            activity.picGrid.setSelection(activity.picAdapter.getCount() - 1);
            ListViewUtils.setListViewHeight(activity.picGrid);
        }
        ReferralMyAddPatientItem item = this.activity;
        // The counter advances even when bean is null, so a failed upload still moves progress
        // forward. For example, with 3 pictures expected, the third callback closes the dialog.
        ++item.uploadedPicCount;
        this.activity.uploadedSizeView.setText(String.valueOf(this.activity.uploadedPicCount));
        if (this.activity.uploadedPicCount >= this.activity.totalPicCount) {
            this.activity.uploadProgressDialog.dismiss();
        }

    }
}
