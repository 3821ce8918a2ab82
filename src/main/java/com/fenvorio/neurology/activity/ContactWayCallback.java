/*
 * Applies the result of changing the doctor's contact number: success stores the new number and
 * closes the screen, an explicit "false" starts the activity's timerTask again, and the server's
 * message is shown in every case.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ContactWayCallback extends ResultListener {
	
	private final String contactWay;
	final SetusertellActivity activity;
	
	ContactWayCallback(SetusertellActivity paramActivity, String paramString)
	{
		this.activity=paramActivity;
		this.contactWay = paramString;
	}
	
	@Override
	public void handleBean(BaseBean paramBean) {
		if ("true".equals(paramBean.getSuccess())) {
			EconApplication.getInstance().getDoctor()
					.setContactway(this.contactWay);
			activity.finish();
		} else if ("false".equals(paramBean.getSuccess())) {
			new Thread(activity.timerTask).start();
		}
		activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
		super.handleBean(paramBean);
	}
}
