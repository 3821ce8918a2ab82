/*
 * Opens the gallery for the tapped picture. The position indexes pictures directly, with no
 * minus-one offset, unlike the list listeners that subtract one.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * 我的病例
 */
class DifficultMyCasesPicItemClickListener implements AdapterView.OnItemClickListener
{

    final DifficultMyCasesDetailsActivity activity;

    DifficultMyCasesPicItemClickListener(DifficultMyCasesDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
    {

        HealthFileDCPicBean bean = activity.pictures.get(position);
        activity.openGallery(bean);
    }
}
