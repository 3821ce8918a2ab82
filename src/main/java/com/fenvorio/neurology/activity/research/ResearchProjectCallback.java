/*
 * Reports a save result through the activity held by InputEditClickListener: the server message is
 * always shown, and on success the activity finishes with -1, the value of Activity.RESULT_OK.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchProjectCallback extends ResultListener {

    final InputEditClickListener holder;

    ResearchProjectCallback(InputEditClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void handleBean(BaseBean base) {
        // The toast comes before the success test, so a failure still shows the server message and
        // the screen stays open.
        this.holder.activity.showToast(this.holder.activity, base.getContent(), Toast.LENGTH_SHORT);
        String success = base.getSuccess();
        if ("true".equals(success)) {
            Intent intent = new Intent();
            this.holder.activity.setResult(-1, intent);
            this.holder.activity.finish();
        }
    }
}
