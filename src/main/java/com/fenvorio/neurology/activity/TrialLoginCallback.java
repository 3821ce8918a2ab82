/*
 * Completes a trial-account login. It logs the trial analytics event, turns notifications on,
 * stores the doctor on the application and opens MainActivity with it under "docter", then
 * finishes the login screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 试用账号回调
 */
class TrialLoginCallback extends ResultListener {

	final LoginActivity activity;

	TrialLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {

		//体验账号统计
        Map<String, String> map = new HashMap<String, String>();
        map.put("tiyanzhanghao", "体验账号");
        MobclickAgent.onEvent(activity, "tiyanzhanghao", map);

        // Set to true here; LoginCallback sets it to false for normal accounts.
        EconApplication.notifyEnabled = true;

		// Unlike LoginCallback there is no null check; the bean is stored and forwarded as it is.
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
