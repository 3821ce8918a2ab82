/*
 * Handles a tap on a picture in the add-file grid. If the picture's delete mark is showing, the
 * tap only hides it; otherwise the picture opens in the viewer.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class FileInfoItemClickListener implements AdapterView.OnItemClickListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileInfoItemClickListener(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes picList directly, with no header offset, so the grid must
        // map one-to-one onto picList.
        HealthFileDCPicBean picBean = activity.picList.get(position);
        // A tap first dismisses a visible delete mark. Only a picture with no mark showing opens
        // the preview.
        if (picBean.isShowDelete()) {
            picBean.setShowDelete(false);
            activity.picAdapter.notifyDataSetChanged();
        } else {
            /** 图片预览 */
            activity.openPicViewer(picBean);
        }
    }
}
