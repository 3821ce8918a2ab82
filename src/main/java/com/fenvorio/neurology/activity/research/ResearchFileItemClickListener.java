/*
 * Handles a tap on a picture in ResearchAddFileInfoActivity's grid, using the tapped position to
 * look up the matching entry in dcPicList.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * Click listener for pictures
 */
class ResearchFileItemClickListener implements AdapterView.OnItemClickListener {

    private final ResearchAddFileInfoActivity activity;

    ResearchFileItemClickListener(ResearchAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HealthFileDCPicBean picBean = activity.dcPicList.get(position);
        // A tap on a picture that is in delete mode only leaves that mode and redraws the grid;
        // otherwise the picture is passed to openGallery.
        if (picBean.isShowDelete()) {
            picBean.setShowDelete(false);
            activity.picAdapter.notifyDataSetChanged();
        } else {
            activity.openGallery(picBean);
        }
    }
}
