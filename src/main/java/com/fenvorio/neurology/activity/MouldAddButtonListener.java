/*
 * Handles the confirm and back buttons of the template edit screen. Confirm checks the content,
 * builds the form parameters in activity.requestParams, and calls submitMould, which sends them.
 * Back closes the screen.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class MouldAddButtonListener implements View.OnClickListener {
	
	final SetMouldAddActivity activity;

	
	MouldAddButtonListener(SetMouldAddActivity paramActivity)
	{
		this.activity=paramActivity;
	}

	@Override
	public void onClick(View paramView) {

		if (paramView == activity.confirmView) {
			String temp = activity.contentEdit.getText().toString();
			// An empty template is stopped here with a dialog, so no request is made.
			if (TextUtils.isEmpty(temp)) {
				DialogUtils.showMessage(activity,
						"请输入快捷回复内容");
			} else {
				// A new list is made on each confirm, so parameters from an earlier attempt are
				// not sent again.
				activity.requestParams = new ArrayList<NameValuePair>();
				BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair(
						"doctorId", EconApplication.getInstance().getDoctor()
								.getId());
				activity.requestParams.add(localBasicNameValuePair1);
				BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair(
						"content",temp);
				activity.requestParams.add(localBasicNameValuePair2);
				// An id is sent only when the screen was opened for an existing template.
				// MouldSaveTask uses the same mouldId to choose between save.do and update.do.
				if (activity.mouldId != null) {
					BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair(
							"id", activity.mouldId);
					activity.requestParams.add(localBasicNameValuePair3);
				}
				activity.submitMould();
			}
		} else if (paramView == activity.backView)
			activity.finish();
	}
}
