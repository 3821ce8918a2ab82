/*
 * Handles the save result for the stop action of ProjectPlanSubmitListener. It shows the server's
 * message, and only when the success field is the string "true" does it return RESULT_OK and
 * finish the plan screen.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ProjectPlanSubmitNoCallback extends ResultListener {
	final ProjectPlanSubmitListener owner;

	ProjectPlanSubmitNoCallback(ProjectPlanSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleBean(BaseBean bean) {
		owner.activity.showToast(owner.activity, bean.getContent(), Toast.LENGTH_SHORT);
		// Any other success value, including null, leaves the screen open.
		if ("true".equals(bean.getSuccess())) {
			Intent intent = new Intent();
			owner.activity.setResult(Activity.RESULT_OK, intent);
			owner.activity.finish();
		}
	}
}
