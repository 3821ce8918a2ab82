/*
 * Handles the reply to submitting the add-file form. The server's message is shown as a toast. On
 * success, the screen closes with RESULT_OK and KEY_BOOLEAN set to true so the caller can tell
 * that data was saved.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class FileInfoSaveCallback extends ResultListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileInfoSaveCallback(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBean(BaseBean baseBean) {
        // A null reply is ignored: no toast is shown and the screen stays open.
        if (baseBean != null) {
            activity.showToast(activity, baseBean.getContent(), Toast.LENGTH_SHORT);
            if ("true".equals(baseBean.getSuccess())) {
                Intent intent = new Intent();
                // KEY_BOOLEAN true, together with RESULT_OK, is the only success signal sent back
                // to the caller.
                intent.putExtra("KEY_BOOLEAN", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
