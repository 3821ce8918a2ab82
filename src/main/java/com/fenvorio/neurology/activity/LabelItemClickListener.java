/*
 * Makes the label list on QuestionRequestLable a single choice that can be cleared. Tapping a
 * label toggles its mark and records or clears its ID in selectedLableId, and every other label is
 * unmarked.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.LableBean;

class LabelItemClickListener implements AdapterView.OnItemClickListener {

    private final QuestionRequestLable activity;

    LabelItemClickListener(final QuestionRequestLable activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LableBean bean = (LableBean) activity.lables.get(position);
        // The tapped bean is found with equals rather than by index. For example, tapping an
        // already marked label unmarks it and clears selectedLableId, which leaves no label
        // chosen.
        for (LableBean fb : activity.lables) {
            // 判断是否点击
            if (fb.equals(bean)) {
                // 取反选择显示'√'
                if (bean.isShow()) {
                    bean.setShow(false);
                    activity.selectedLableId = "";
                }
                else {
                    bean.setShow(true);
                    activity.selectedLableId = bean.getId();
                }
            }
            else {
                fb.setShow(false);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
