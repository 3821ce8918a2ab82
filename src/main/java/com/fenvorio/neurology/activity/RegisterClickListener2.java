/*
 * Routes clicks on RegisterActivity. Back finishes the screen, and the captcha image starts
 * countdownTask on a new thread. The department row opens DeptListActivity for request 100, and
 * the lesion row opens LesionListActivity for request 101 once both the econ input and the
 * department text are filled.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.util.DialogUtils;

class RegisterClickListener2 implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterClickListener2(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }
        else if (v == activity.captchaImage) {
            // 重新获取图片验证码
            new Thread(activity.countdownTask).start();
        }
        else if (v == activity.deptLayout) {
            // 跳到科室界面
            Intent intent = new Intent(activity, DeptListActivity.class);
            activity.startActivityForResult(intent, 100);
        }
        else if (v == activity.lesionLayout) {
            // 跳到病变界面
            String econ = activity.econInput.getText().toString();
            String dept = activity.deptText.getText().toString();
            // The econ field is checked first, so with both fields empty only its toast shows. No
            // screen opens until both fields hold text.
            if (TextUtils.isEmpty(econ)) {
                DialogUtils.showToast(activity, "");
            }
            else if (TextUtils.isEmpty(dept)) {
                DialogUtils.showToast(activity, "");
            }
            else {
                // 跳到病变提交界面
                Intent intent = new Intent(activity, LesionListActivity.class);
                intent.putExtra("TODO_TASK", "bq");
                activity.startActivityForResult(intent, 101);
            }
        }
    }
}
