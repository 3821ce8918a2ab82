/*
 * Follows the same success path as SubmitCallback, but the intent used for both the broadcast and
 * the result also carries an "open" extra set to the string "true". On any other success value the
 * screen stays open after the toast.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SubmitWithOpenCallback extends ResultListener {
    
    final DifficultAddCasesActivity activity;
    
    SubmitWithOpenCallback(DifficultAddCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean bean) {
        activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
        if ("true".equals(bean.getSuccess())) {
            Intent intent = new Intent();
            // The extra is set before broadcasting, so both the broadcast receivers and the
            // activity that started this screen for a result, such as the request-101 launch in
            // CasesClickListener, receive it.
            intent.putExtra("open", "true");
            intent.setAction("ACTION_UPDATE_MYDIFFICULT_LIST_ITEM");
            activity.sendBroadcast(intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
