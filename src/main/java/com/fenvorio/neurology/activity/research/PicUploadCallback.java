/*
 * Handles each picture-upload response for ResearchAddFileInfoActivity by appending the returned
 * picture to the activity's grid and advancing the counter shown in its upload dialog.
 */
package com.fenvorio.neurology.activity.research;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * Callback for pic upload
 */
class PicUploadCallback extends ResultListener {
    private final ResearchAddFileInfoActivity activity;

    PicUploadCallback(ResearchAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
        // A null result skips the grid but still counts as a finished upload below, so the dialog
        // can close once every response has arrived.
        if (uploadBean != null) {
            activity.dcPicList.add(uploadBean.getPicBean());
            activity.picAdapter.notifyDataSetChanged();
            // Scrolls the grid to the picture just appended at the end.
            activity.imageGrid.setSelection(activity.picAdapter.getCount() - 1);
        }

        activity.uploadedCount++;
        activity.uploadedText.setText(String.valueOf(activity.uploadedCount));

        // Using >= rather than == still closes the dialog if the count passes totalCount.
        if (activity.uploadedCount >= activity.totalCount) {
            activity.uploadDialog.dismiss();
        }
    }
}
