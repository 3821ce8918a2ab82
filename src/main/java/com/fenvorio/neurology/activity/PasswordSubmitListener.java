/*
 * Submit button on the password screen. Both the old and the new password must be non-empty before
 * submitPasswordUpdate is called with them.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.util.DialogUtils;

class PasswordSubmitListener implements View.OnClickListener {
	final SetuserpasswordActivity activity;
	
	PasswordSubmitListener(SetuserpasswordActivity paramActivity)
	{
		this.activity=paramActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		String str1 = this.activity.oldPwdEdit.getText().toString();
		String str2 = this.activity.newPwdEdit.getText().toString();
		// If either field is empty, a "please fill in password" toast is shown and no request is
		// made.
		if ((TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2))) {
			DialogUtils.showToast(
					this.activity.getApplicationContext(), "请填写密码");
		} else {
			this.activity.submitPasswordUpdate(str1, str2);
		}
	}
}
