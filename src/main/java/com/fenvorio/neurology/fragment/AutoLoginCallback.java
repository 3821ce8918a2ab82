/*
 * Handles the result of the automatic login that GuidePageFragment.autoLogin starts. It stores the
 * returned doctor globally, then opens MainActivity with that doctor and closes the guide screen.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.callback.ResultListener;

class AutoLoginCallback extends ResultListener {

	final GuidePageFragment fragment;

	AutoLoginCallback(GuidePageFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Casts the result to DoctorBean and saves it before checking the fragment, so the session is
	 * stored even if the user has left. The screen switch happens only while the fragment is still
	 * attached, because getActivity() would otherwise be null.
	 */
	@Override
	public void handleBean(BaseBean baseBean) {
		// 这里直接保存用户信息
		DoctorBean bean = (DoctorBean) baseBean;
		EconApplication.getInstance().setDoctor(bean);
		if (fragment.getActivity() == null || !fragment.isAdded()) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("docter", bean);
		intent.putExtras(b);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}

}
