/*
 * Fills the doctor-profile screen of CommentDoctorInfoActivity from a CommentDoctorBean once a
 * request returns. It writes name, department, info and hospital text straight into the activity's
 * views. The isSing flag shows or hides avatarView. The doctor photo is loaded from a fixed base
 * address plus the bean's picture path, with the default_doctor drawable used as placeholder and
 * fallback.
 */
package com.fenvorio.neurology.activity.research;

import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentDoctorBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ImageLoader;

class CommentDoctorInfoCallback extends ResultListener {

	final CommentDoctorInfoActivity activity;

	CommentDoctorInfoCallback(
			CommentDoctorInfoActivity commentDoctorInfoActivity) {
		activity = commentDoctorInfoActivity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// Base-class handling runs first, before any view is touched, and it also runs when the
		// bean is null.
		super.handleBean(bean);

		// The cast assumes the task delivered a CommentDoctorBean; a null result skips all binding
		// and leaves the views unchanged.
		CommentDoctorBean doctorBean = (CommentDoctorBean) bean;
		if (doctorBean != null) {
			String iconUrl = doctorBean.getDoctorPic();
			String doctorName = doctorBean.getDoctorName();
			String hospitalName = doctorBean.getHospitalName();
			String info = doctorBean.getInfo();
			String deptName = doctorBean.getDeptName();
			boolean isOnline = doctorBean.isSing();

			// bind the data
			activity.nameText.setText(doctorName);
			activity.deptNameText.setText(deptName);
			activity.infoText.setText(info);
			activity.hospitalText.setText(hospitalName);
			// Only isSing decides the visibility of avatarView; GONE also removes the view from
			// layout, not just from sight.
			if (isOnline) {
				activity.avatarView.setVisibility(View.VISIBLE);
			} else {
				activity.avatarView.setVisibility(View.GONE);
			}

			// An empty or null picture path never goes to ImageLoader and sets the default
			// drawable directly; otherwise the path is appended to the base address and the same
			// drawable serves as placeholder.
			if (!TextUtils.isEmpty(iconUrl)) {
				ImageLoader.displayImage("http://images.sample-host.example" + iconUrl, activity.doctorIconView,
						R.drawable.default_doctor);
			} else {
				activity.doctorIconView.setImageResource(R.drawable.default_doctor);
			}
		}
	}
}
