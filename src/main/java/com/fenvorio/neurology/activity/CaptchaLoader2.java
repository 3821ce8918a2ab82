/*
 * Fetches a fresh captcha image for RegisterActivity. It makes a new random ID, downloads the
 * image for that ID and posts the Bitmap to the activity's handler under REQUEST_LESION.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;

import com.fenvorio.neurology.util.HttpUtil;

import java.util.UUID;

class CaptchaLoader2 implements Runnable {

    private final RegisterActivity activity;

    CaptchaLoader2(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ID is stored on the activity before the download, so the field names the image being
        // requested.
        activity.captchaId = UUID.randomUUID().toString();
        String url = "http://s.clinic-app.example/client/messageAuthentication/captcha.do?captchaId=" + activity.captchaId;
        Bitmap bitmap = HttpUtil.downloadBitmap(url);
        // obtainMessage binds the message to activity.handler, so the Bitmap is applied on that
        // handler's thread, not the thread calling run.
        activity.handler.obtainMessage(activity.REQUEST_LESION, bitmap).sendToTarget();
    }
}
