/*
 * Reports a submit result for SaveClickListener. The server message is always toasted, and only a
 * success value of "true" closes the activity with result code 1.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SubmitResultCallback extends ResultListener {
	final SaveClickListener outer;

	SubmitResultCallback(SaveClickListener saveClickListener) {
		outer = saveClickListener;
	}

	@Override
	public void handleBean(BaseBean result) {
		outer.activity.showToast(outer.activity, result.getContent(), Toast.LENGTH_SHORT);
		// Calling equals on the literal makes a null success count as failure.
		if("true".equals(result.getSuccess())){
			Intent intent = new Intent();
			outer.activity.setResult(1, intent);
			outer.activity.finish();
		}
	}
}
