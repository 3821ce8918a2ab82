/*
 * Toggles the delete marker of a long-pressed picture in ResearchAddFileInfoActivity, then redraws
 * the grid so the marker appears or disappears.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

/**
 * Long click listener for pictures
 */
class ResearchFileItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final ResearchAddFileInfoActivity activity;

    ResearchFileItemLongClickListener(ResearchAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HealthFileDCPicBean picBean = activity.dcPicList.get(position);
        if (picBean.isShowDelete()) {
            picBean.setShowDelete(false);
        } else {
            picBean.setShowDelete(true);
        }
        activity.picAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the item click listener does not also fire
        // and clear the marker or open the picture.
        return true;
    }
}
