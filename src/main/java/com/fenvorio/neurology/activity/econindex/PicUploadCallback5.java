/*
 * Handles each finished picture upload on the add-case screen. It adds the returned picture to the
 * grid and counts replies toward totalPics, closing the upload dialog once they are all in.
 */
package com.fenvorio.neurology.activity.econindex;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

class PicUploadCallback5 extends ResultListener {
    
    final DifficultAddCasesActivity activity;
    
    PicUploadCallback5(DifficultAddCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        HealthFileDCPicUploadBean uploadBean = (HealthFileDCPicUploadBean) bean;
        if (uploadBean != null) {
            // insert before the trailing "add picture" slot
            activity.picList.add(activity.picList.size() - 1, uploadBean.getPicBean());
            activity.picAdapter.notifyDataSetChanged();
            // After the insert, the grid scrolls to its last cell and ListViewUtils recomputes the
            // grid's height.
            activity.picGrid.setSelection(activity.picAdapter.getCount() - 1);
            ListViewUtils.setListViewHeight(activity.picGrid);
        }
        // The counter advances even for a null result. For example, with totalPics 3 the dialog
        // closes on the third reply whatever the outcome of each upload.
        activity.uploadedPics++;
        activity.uploadedSizeText.setText(String.valueOf(activity.uploadedPics));
        if (activity.uploadedPics >= activity.totalPics) {
        	activity.uploadDialog.dismiss();
        }
    }

}
