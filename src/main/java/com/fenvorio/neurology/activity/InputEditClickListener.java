/*
 * Handles the edit screen's two buttons: back finishes with no result set, while the confirm
 * button reads the text field, returns it under KEY_STRING with RESULT_OK and finishes.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class InputEditClickListener implements View.OnClickListener {
	
	/**所在的模块*/
	final InputEditActivity activity;
	
	InputEditClickListener(InputEditActivity activity){
		this.activity = activity;
	}

	/**
	 * 实现的点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// 后退
		if (view == activity.ivBack) {
			activity.finish();
		// 确定
		} else if (view == activity.ivRight) {
			// The text is also kept in the activity's contentStr before it is returned.
			activity.contentStr = activity.etContent.getText().toString();
			// 将结果返回上一个页面
			final Intent intent = new Intent();
			intent.putExtra("KEY_STRING", activity.contentStr);
			activity.setResult(Activity.RESULT_OK, intent);
			// 关闭页面
			activity.finish();
		}
	}
}
