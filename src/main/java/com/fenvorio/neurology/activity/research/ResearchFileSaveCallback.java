/*
 * Handles the reply to saving a research file: it shows the reply's message, and on success
 * returns RESULT_OK with KEY_BOOLEAN set to true to the caller and closes the screen.
 */
package com.fenvorio.neurology.activity.research;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchFileSaveCallback extends ResultListener {

    private final ResearchAddFileInfoActivity activity;

    ResearchFileSaveCallback(ResearchAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        // A null reply shows nothing and leaves the screen open.
        if (bean != null) {
            activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
            // Success is the exact string "true"; any other value, null included, keeps the screen
            // open after the toast.
            if ("true".equals(bean.getSuccess())) {
                Intent i = new Intent();
                i.putExtra("KEY_BOOLEAN", true);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            }
        }
    }
}
