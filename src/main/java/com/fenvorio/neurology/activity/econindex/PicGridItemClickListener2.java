/*
 * Tap handler for the add-case picture grid. The final cell opens the picture dialog; tapping a
 * picture only hides its delete mark, which PicGridItemLongClickListener2 shows, and does nothing
 * if the mark is already hidden.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicGridItemClickListener2 implements AdapterView.OnItemClickListener {
    
    final DifficultAddCasesActivity activity;
    
    PicGridItemClickListener2(DifficultAddCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the last cell is the "add picture" slot
        if (position == activity.picList.size() - 1) {
            activity.showPicDialog();
        } else {
            HealthFileDCPicBean picBean = activity.picList.get(position);
            if (picBean.isShowDelete()) {
                picBean.setShowDelete(false);
                activity.picAdapter.notifyDataSetChanged();
            }
        }
    }

}
