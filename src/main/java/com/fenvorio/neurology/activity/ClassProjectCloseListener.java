/*
 * Closes ClassProjectActivity when its back image is tapped; clicks on any other view given this
 * listener do nothing.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

class ClassProjectCloseListener implements View.OnClickListener {
	final ClassProjectActivity outer;

	ClassProjectCloseListener(ClassProjectActivity classProjectActivity) {
		outer = classProjectActivity;
	}

	@Override
	public void onClick(View view) {
		if(view == outer.backImage) {
			outer.finish();
		}
	}
}
