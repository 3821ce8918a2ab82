/*
 * Handles the signature screen's title actions. The right text submits the entered signature; on
 * success, the app's cached doctor gets the new sign and the screen closes. Back just closes the
 * screen.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.UpdateSignTask;

/**
 * 签名界面的点击：完成提交签名，返回关闭
 */
class SignClickListener implements View.OnClickListener {

	final SetDocSignActivity activity;

	SignClickListener(SetDocSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.rightText) {
			// Sent as typed, untrimmed and possibly empty. Captured as final so the callback
			// stores exactly the value that was sent.
			final String sign = activity.signEdit.getText().toString();
			UpdateSignTask task = new UpdateSignTask(activity, sign);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
					if ("true".equals(bean.getSuccess())) {
						EconApplication.getInstance().getDoctor().setSign(sign);
						activity.finish();
					}
				}
			});
			task.execute();
		} else if (v == activity.backButton) {
			activity.finish();
		}
	}
}
