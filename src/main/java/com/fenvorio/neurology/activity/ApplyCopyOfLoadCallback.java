package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.ApplyForBean;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

import java.util.List;

class ApplyCopyOfLoadCallback extends ResultListener {
    final ApplyCopyOfActivity activity;

    ApplyCopyOfLoadCallback(ApplyCopyOfActivity paramApplyCopyOfActivity) {
        this.activity = paramApplyCopyOfActivity;
    }

    @Override
    public void handleBean(BaseBean paramBaseBean) {
        super.handleBean(paramBaseBean);
        // A cast of null yields null, so the check below also covers an empty result; a bean of
        // another type throws ClassCastException here.
        ApplyForBean localApplyForBean = (ApplyForBean) paramBaseBean;
        if (localApplyForBean != null) {
            this.activity.extraText = localApplyForBean.getCertificateCode();
            List<HealthFileDCPicBean> localList = localApplyForBean.getPicMap();
            // The list is rebuilt on every load, so repeated loads never stack old pictures or a
            // second placeholder.
            this.activity.imageList.clear();
            this.activity.imageList.addAll(localList);
            // Fewer than three pictures: append the "add picture" placeholder
            if (localList.size() < 3) {
                HealthFileDCPicBean localHealthFileDCPicBean = new HealthFileDCPicBean();
                localHealthFileDCPicBean.setSmallImage("addSmallImage");
                // Inserting at size() appends, so two pictures give the list [picture, picture,
                // placeholder].
                this.activity.imageList.add(this.activity.imageList.size(), localHealthFileDCPicBean);
            }
            this.activity.imageAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(this.activity.imageGrid);
            this.activity.professionalRankNumberEdit.setText(this.activity.extraText);
            this.activity.lesionId = localApplyForBean.getPatientAreaId();
            this.activity.lesionName = localApplyForBean.getPatientAreaName();
            this.activity.lesionText.setText(this.activity.lesionName);
            if ("registerDoctor".equals(this.activity.todoType)) {
                // 0 is View.VISIBLE.
                this.activity.notOpenLayout.setVisibility(0);
                this.activity.notOpenInfoText.setText(localApplyForBean.getRejectReason());
            }
        }
    }
}
