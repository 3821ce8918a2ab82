/*
 * Shows the reply to saving the case's date and title, and on success records the submitted
 * dateText as timeText.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SubmitCaseCallback extends ResultListener {

    final WriterCaseUpdateButtonClickListener listener;

    SubmitCaseCallback(WriterCaseUpdateButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBean(BaseBean bean) {
        listener.activity.showToast(listener.activity, bean.getContent(), Toast.LENGTH_SHORT);
        // 修改成功后才记下新的日期
        if ("true".equals(bean.getSuccess())) {
            // timeText is what the question type screen receives as gatherDate, so it only changes
            // to a date the server accepted.
            listener.activity.timeText = listener.activity.dateText;
        }
    }

}
