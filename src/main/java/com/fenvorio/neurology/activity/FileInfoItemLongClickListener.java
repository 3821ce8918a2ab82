/*
 * Toggles a picture's delete mark on a long press in the add-file grid, then refreshes the grid so
 * the mark appears or disappears.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class FileInfoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileInfoItemLongClickListener(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HealthFileDCPicBean picBean = activity.picList.get(position);
        if (picBean.isShowDelete()) {
            picBean.setShowDelete(false);
        } else {
            picBean.setShowDelete(true);
        }
        activity.picAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the grid does not also deliver a normal item
        // click for the same touch.
        return true;

    }
}
