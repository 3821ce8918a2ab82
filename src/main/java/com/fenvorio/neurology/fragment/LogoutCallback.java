/*
 * Logs the doctor out from SetFragment. It clears the in-memory session in EconApplication, stops
 * push, erases the stored credentials and opens the login screen.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.HelperDoctor;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.PreferenceHelper;

class LogoutCallback implements ActionListener {

	final SetFragment fragment;

	LogoutCallback(SetFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Clears the doctor, helper doctor and unread-message state, so nothing from the old session
	 * is kept in EconApplication.
	 */
	@Override
	public void onStart() {
		EconApplication.loggedIn = false;
		// 注销成功需要清除医生信息
		EconApplication.getInstance().setDoctor((DoctorBean) null);
		EconApplication.getInstance().setHelperDoctor((HelperDoctor) null);
		EconApplication.getInstance().setUnreadServiceMsg((MyServiceUnReadMsgBean) null);
		// 注销push
		fragment.sendPushAction("android_tt_stopPush");
		// 清除登录信息
		PreferenceHelper.getInstance(fragment.getActivity()).putBoolean("login",
				false);
		PreferenceHelper.getInstance(fragment.getActivity()).putString("userName",
				"");
		PreferenceHelper.getInstance(fragment.getActivity()).putString("pwd", "");
		PreferenceHelper.getInstance(fragment.getActivity()).putString("userID", "");
		// The intent is kept in the fragment's shared intent field before the host activity is
		// finished.
		fragment.intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivity(fragment.intent);
		fragment.getActivity().finish();
	}

	@Override
	public void onStop() {

	}
}
