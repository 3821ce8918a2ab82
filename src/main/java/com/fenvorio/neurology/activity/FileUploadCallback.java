/*
 * Runs once per finished photo upload. It appends the returned picture to the grid, scrolls to it,
 * advances the uploaded count shown in the upload dialog, and closes the dialog when the count
 * reaches the total. The activity sets totalUploadCount and shows uploadDialog before the uploads
 * start.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;

class FileUploadCallback extends ResultListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileUploadCallback(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        /** 上传成功以后回调，刷新页面 */
        HealthFileDCPicUploadBean picUploadBean = (HealthFileDCPicUploadBean) baseBean;
        // A null reply adds nothing to the grid, but it still falls through to the counter below.
        if (picUploadBean != null) {
            activity.picList.add(picUploadBean.getPicBean());//上传成功后，将上传成功的图片添加到图片显示层
            activity.picAdapter.notifyDataSetChanged();//刷新显示的图片view
            // After the refresh, the new picture is the last adapter item; selecting count − 1
            // scrolls the grid down to it.
            activity.picGrid.setSelection((activity.picAdapter.getCount() - 1));//移动到底端
        }

        // The count rises for every reply, including null ones, so the dialog still closes once
        // all uploads have answered.
        activity.uploadedCount++;
        activity.tvUploadedSize.setText(String.valueOf(activity.uploadedCount));
        // For example, with totalUploadCount 3, the third reply makes the count 3 and the dialog
        // is dismissed.
        if (activity.uploadedCount >= activity.totalUploadCount) {
            activity.uploadDialog.dismiss();
        }
    }
}
