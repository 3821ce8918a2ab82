/*
 * Shows one page of the first-run guide. Its image is chosen by the position set before the view
 * is created, and the last page adds a "try now" button. That button calls autoLogin, which either
 * logs in again with saved credentials through DoctorLoginTask and AutoLoginCallback, or sends the
 * user to LoginActivity.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.task.DoctorLoginTask;
import com.fenvorio.neurology.util.PreferenceHelper;

public class GuidePageFragment extends Fragment {

	private int position;
	private ImageView guideImage;
	// 立即体验
	private ImageView experienceImage;

	/**
	 * Must be called before onCreateView, because the page image is chosen only there.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guide_page_item,
				container, false);
		guideImage = (ImageView) view.findViewById(R.id.guideImg);
		experienceImage = (ImageView) view.findViewById(R.id.experience);
		experienceImage.setVisibility(View.GONE);
		// Positions other than 0 to 3 leave the image unset and the button hidden.
		if (position == 0) {
			guideImage.setBackgroundResource(R.drawable.guide1);
		} else if (position == 1) {
			guideImage.setBackgroundResource(R.drawable.guide2);
		} else if (position == 2) {
			guideImage.setBackgroundResource(R.drawable.guide3);
		} else if (position == 3) {
			// Only the fourth page shows the button, and it fades in with the alpha_reverse
			// animation.
			guideImage.setBackgroundResource(R.drawable.guide4);
			// 逆向显示即可
			Animation alphaAni = AnimationUtils.loadAnimation(getActivity(),
					R.anim.alpha_reverse);
			experienceImage.startAnimation(alphaAni);
			experienceImage.setVisibility(View.VISIBLE);
			experienceImage.setOnClickListener(new ExperienceClickListener(this));
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 回收内存
		Drawable drawable = guideImage.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Clears "is_first" before branching, so it is cleared whichever path is taken.
	 */
	void autoLogin() {
		PreferenceHelper.getInstance(getActivity()).putBoolean("is_first",
				false);
		boolean preLoggined = PreferenceHelper.getInstance(getActivity())
				.getBoolean("login", false);
		String userName = PreferenceHelper.getInstance(getActivity()).getString(
				"userName", "");
		String pwd = PreferenceHelper.getInstance(getActivity()).getString("pwd",
				"");
		// The "login" flag is set to false by LogoutCallback, which sends a logged-out user to the
		// login screen here instead of re-sending blank credentials.
		if (preLoggined) {
			// The second argument is passed as an empty string; the saved user name and password
			// come from preferences.
			DoctorLoginTask task = new DoctorLoginTask(getActivity(), userName,
					"", pwd);
			task.setShowProgress(false);
			task.setListener(new AutoLoginCallback(this));
			task.execute();
		} else {
			// Finishes the host activity so that Back does not return to the guide.
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
		}

	}
}
