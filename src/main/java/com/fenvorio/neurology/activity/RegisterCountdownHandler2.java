/*
 * Handles two kinds of message for RegisterActivity. REQUEST_DEPT carries the remaining seconds
 * under timeKey and turns sendCodeText into a countdown that ticks once a second. REQUEST_LESION
 * carries a downloaded captcha Bitmap in obj, which is shown in captchaImage.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvorio.neurology.R;

class RegisterCountdownHandler2 extends Handler {

    private final RegisterActivity activity;
    
    RegisterCountdownHandler2(final RegisterActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so messages are handled on that thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.REQUEST_DEPT) {
            int remainTime = msg.getData().getInt(activity.timeKey);
            // At 0 or below the button becomes clickable again with its original text. For
            // example, a start of 60 shows 60 down to 1, one number per second.
            if (remainTime <= 0) {
                activity.sendCodeText.setClickable(true);
                activity.sendCodeText.setText(activity.getString(R.string.bt_login_getyznumber));
                // 重新获取图片验证码
                new Thread(activity.countdownTask).start();
            }
            else {
                activity.sendCodeText.setClickable(false);
                activity.sendCodeText.setText(remainTime + "");
                // 一秒后再执行
                remainTime = remainTime - 1;
                Bundle bundle = new Bundle();
                bundle.putInt(activity.timeKey, remainTime);
                Message msg1 = new Message();
                msg1.what = activity.REQUEST_DEPT;
                msg1.setData(bundle);
                // Each tick posts a new message rather than reusing msg, because the looper
                // recycles msg once handleMessage returns.
                activity.handler.sendMessageDelayed(msg1, 1000);
            }
        }
        else if (msg.what == activity.REQUEST_LESION) {
            Bitmap bitmap = (Bitmap) msg.obj;
            activity.captchaImage.setImageBitmap(bitmap);
        }
    }
}
