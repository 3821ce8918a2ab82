/*
 * Deletes a health-file picture when its row control is clicked. Each click starts a
 * TradeLeadPicDeleteTask for the bean's id on the adapter's activity, with a progress indicator.
 * The result goes to a DeleteImageCallback that receives this listener, the bean and the row
 * position.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;

class HealthFilePicClickListener implements View.OnClickListener {
    /**
     * Package-visible so the callback can reach the adapter through this listener.
     */
    final HealthFilePicAdapter adapter;
    private final HealthFileDCPicBean healthFileBean;
    private final int position;

    HealthFilePicClickListener(HealthFilePicAdapter healthFilePicAdapter, HealthFileDCPicBean healthFileDCPicBean, int i) {
        this.adapter = healthFilePicAdapter;
        this.healthFileBean = healthFileDCPicBean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TradeLeadPicDeleteTask taskTradeLeadPicDelete = new TradeLeadPicDeleteTask(this.adapter.activity, this.healthFileBean.getId());
        taskTradeLeadPicDelete.setShowProgress(true);
        taskTradeLeadPicDelete.setListener(new DeleteImageCallback(this, this.healthFileBean, this.position));
        taskTradeLeadPicDelete.execute();
    }
}
