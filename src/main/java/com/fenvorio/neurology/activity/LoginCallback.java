/*
 * On a non-null login result, turns notifications off, stores the DoctorBean on the application
 * and opens MainActivity with the doctor under the "docter" extra. It then finishes the login
 * screen. A null bean does nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 登录回调
 */
class LoginCallback extends ResultListener {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {


		if (bean != null) {
            // Normal logins set this to false; TrialLoginCallback sets it to true.
            EconApplication.notifyEnabled = false;
			DoctorBean doctor = (DoctorBean) bean;
            EconApplication.getInstance().setDoctor(doctor);
			Intent intent = new Intent(activity, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("docter", doctor);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
