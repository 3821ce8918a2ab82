/*
 * Shows the doctor's profile and settings menu. Views are found through the host activity, and one
 * shared listener handles clicks on every row. The profile fields and avatar are static, so
 * refreshProfile can redraw them from the application's current doctor without an instance. That
 * works only after initView has assigned those views. Dialogs, a doctor info request, background
 * and delayed runnables and the share service's sign-on callback are each started from here.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.task.DoctorInfoTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.PushTagUtil;
import com.fenvorio.neurology.util.ShareUtils;

public class SetFragment extends BaseFragment {

	RelativeLayout shelfLayout, twoCodeLayout, patientLayout, helpLayout,
			serviceLayout, aboutLayout, openLayout, otherDoctorLayout,
			financeLayout;

	/**
	 * Static, so they point at the views found by the most recent initView.
	 */
	static TextView nicknameView, hospitalView, ranksView, deptView;
	private static ImageView avatarView;

	TextView logoffView;

	DoctorBean doctor;

	Intent intent;

	protected static final String TAG = "SetFragment";

	/**
	 * Updated by bindDoctorInfo with the current doctor's picture path.
	 */
	public static String picUrl = "";

	/**
	 * One listener instance is shared by every clickable row and the log-off text.
	 */
	private View.OnClickListener clickListener = new SetFragmentClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_left_set, container, false);
	}

	/**
	 * Only whether url is empty is checked. The displayed path comes from the application's
	 * current doctor, and default_doctor serves as the placeholder. Empty or null shows the
	 * default image.
	 */
	static synchronized void loadAvatar(String url) {
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.displayImage("http://img.mediapp.example" + EconApplication.getInstance().getDoctor()
							.getPicUrl(), avatarView,
					R.drawable.default_doctor);
		} else {
			avatarView.setImageResource(R.drawable.default_doctor);
		}
	}
	

	/**
	 * Needs a non-null doctor in the application and views assigned by initView; otherwise a
	 * NullPointerException is thrown.
	 */
	static void bindDoctorInfo() {
		DoctorBean bean = EconApplication.getInstance().getDoctor();
		String familyname = bean.getFamilyname();
		String hospitalName = bean.getHospitalName();
		String deptName = bean.getDeptName();
		String professionName = bean.getProfessionalRanksName();
		nicknameView.setText(familyname);
		hospitalView.setText(hospitalName);
		deptView.setText(deptName);
		ranksView.setText(professionName);
		picUrl = bean.getPicUrl();
	}

	/**
	 * Called from BaseFragment.onActivityCreated, after the host activity exists, because views are looked up
	 * through getActivity() rather than this fragment's own layout.
	 */
	@Override
	protected void initView() {
		shelfLayout = (RelativeLayout) getActivity().findViewById(R.id.fragmentset_rl_myshelf);
		twoCodeLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_twocode);
		patientLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_mypatient);
		serviceLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_service);
		aboutLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_about);
		openLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_open);
		nicknameView = (TextView) getActivity().findViewById(R.id.tv_setitem_meddernick);
		hospitalView = (TextView) getActivity().findViewById(R.id.set_tv_deptinfo);
		logoffView = (TextView) getActivity().findViewById(R.id.set_tv_logoff);
		deptView = (TextView)getActivity().findViewById(R.id.set_tv_deptName);
		ranksView = (TextView)getActivity().findViewById(R.id.set_tv_ranksname);
		avatarView = (ImageView) getActivity().findViewById(R.id.setframent_iv_left);
		helpLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_help);
		otherDoctorLayout = (RelativeLayout)getActivity().findViewById(R.id.set_rl_otherdoctor);
		financeLayout = (RelativeLayout) getActivity().findViewById(R.id.set_rl_finance);
		shelfLayout.setOnClickListener(clickListener);
		twoCodeLayout.setOnClickListener(clickListener);
		patientLayout.setOnClickListener(clickListener);
		serviceLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		logoffView.setOnClickListener(clickListener);
		helpLayout.setOnClickListener(clickListener);
		openLayout.setOnClickListener(clickListener);
		otherDoctorLayout.setOnClickListener(clickListener);
		financeLayout.setOnClickListener(clickListener);
		// Order matters: the avatar and text fields are filled from the stored doctor before the
		// onLoadData hook runs.
		doctor = EconApplication.getInstance().getDoctor();
		loadAvatar(doctor.getPicUrl());
		bindDoctorInfo();
		onLoadData();
	}

	/**
	 * Runs a JPushAliasRunnable with this fragment and the given string on a new background
	 * thread.
	 */
	void startAvatarDownload(String picUrl) {
		JPushAliasRunnable runnable = new JPushAliasRunnable(this, picUrl);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * 设置别名超时(6002)，60秒后重新设置
	 */
	void AliasFailRetry(String alias) {
		// Posted to the main looper, so it runs on the UI thread even if the fragment has since
		// left the screen.
		new Handler(Looper.getMainLooper()).postDelayed(
				new JPushAliasRunnable(this, alias), 60 * 1000);
	}

	/**
	 * 设置推送标签
	 */
	void sendPushAction(String tag) {
		PushTagUtil.setTag(getActivity(), tag);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	final void showConfirmDialog() {
		// The confirm callback receives the dialog itself, so it can act on it.
		ConfirmDialog comfirmDialog = new ConfirmDialog(getActivity());
		comfirmDialog.showMessage(getResources().getString(
				R.string.dialog_content));
		comfirmDialog.setListener(new LoginRedirectCallback(this,
				comfirmDialog));
	}

	final void showLogoutDialog() {
		ConfirmDialog comfirmDialog = new ConfirmDialog(getActivity());
		comfirmDialog.showMessage("是否退出？");
		comfirmDialog.setListener(new LogoutCallback(this));
	}

	/**
	 * Requests the current doctor's info by id with no progress UI, and DoctorInfoCallback handles
	 * the reply. Nothing happens when no doctor is stored.
	 */
	public void logout() {
		if (EconApplication.getInstance().getDoctor() != null) {
			DoctorInfoTask doctorInfoTask = new DoctorInfoTask(getActivity(),
					EconApplication.getInstance().getDoctor().getId());
			doctorInfoTask.setShowProgress(false);
			doctorInfoTask.setListener(new DoctorInfoCallback(this));
			doctorInfoTask.execute();
		}
	}

	/**
	 * set界面刷新UI
	 */
	public static void refreshProfile() {
		// Same preconditions as bindDoctorInfo: a stored doctor and views set by an earlier
		// initView.
		loadAvatar(EconApplication.getInstance().getDoctor().getPicUrl());
		bindDoctorInfo();
	}
	
	public void onLoadData() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gives the share service's sign-on handler for this request code the result, if one is
		// registered; other request codes are ignored.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	};

}
