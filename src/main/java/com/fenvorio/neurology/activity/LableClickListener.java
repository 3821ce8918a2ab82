/*
 * The right view opens SetLableActivity with request code 100 for its result, and the back view
 * finishes the label screen; other views are ignored.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

/**标签更多点击事件*/
class LableClickListener implements View.OnClickListener {
	
	/**所在的模块*/
	final LableActivity activity;
	
	LableClickListener(LableActivity activity){
		this.activity = activity;
	}

	/**
	 * 实现点击事件
	 */
	@Override
	public void onClick(View v) {
		// more
		if (v == activity.rightView) {
			final Intent intent = new Intent(activity, SetLableActivity.class);
			activity.startActivityForResult(intent,100);
		}else if(v == activity.backView){
			activity.finish();
		}
	}
	
}
