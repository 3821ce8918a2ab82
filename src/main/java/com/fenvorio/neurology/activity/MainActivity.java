package com.fenvorio.neurology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.fragment.ClinicFragment;
import com.fenvorio.neurology.fragment.NewsFragment;
import com.fenvorio.neurology.fragment.PatientManageFragment;
import com.fenvorio.neurology.fragment.ResearchDoctorFragment;
import com.fenvorio.neurology.task.UnviewCountTask;
import com.fenvorio.neurology.util.ConfirmDialog;

/**
 * @Description: 主界面：底部五个标签切换页面，左侧抽屉为个人中心
 */
public class MainActivity extends BaseActivity {

	// 底部标签：我的患者、诊所、医学研究、个人中心、动态
	static View userTab, hospitalTab, questionnaireTab, settingTab, newsTab;
	// 当前显示的页面
	static Fragment currentFragment;
	// 侧滑菜单，子视图0为内容
	static DrawerLayout mainDrawer;
	private static Context appContext;

	DrawerLayout drawer;
	private TextView titleText;
	// 标题栏图标
	View phoneIcon, menuIcon, helpIcon, addIcon;
	ImageView titleRightIcon;
	// 诊所标签上的未读提示
	private ImageView clinicPoint;
	// 添加患者、标签管理弹出框
	PopupWindow popupWindow;
	View manageOneLayout, manageTwoLayout;
	// 拨打客服电话确认框
	ConfirmDialog connectionMonitor;
	// 抽屉打开时连续按回退的次数
	int pendingPosition;

	private MainBroadcastReceiver receiver;
	private View.OnClickListener clickListener = new MainClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		appContext = getApplicationContext();
		// 登录时传入的医生信息
		DoctorBean doctor = (DoctorBean) getIntent().getSerializableExtra("docter");
		if (doctor != null) {
			EconApplication.getInstance().setDoctor(doctor);
		}
		initViews();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.fenvorio.neurology.activity.MainActivity.ACTION_RESET_FRAGMENT");
		filter.addAction("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_MYSERVICE_UNREAD_MSG_NOTIFY");
		filter.addAction("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_OPEN_CLINIC_NOTIFY");
		filter.addAction("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY");
		receiver = new MainBroadcastReceiver(this);
		registerReceiver(receiver, filter);

		// 上一次登录留下的页面不属于这个界面
		currentFragment = null;
		switchToFragment("MyDepartments");
		updateTabStates();
		loadDoctorData();
	}

	@Override
	protected void initViews() {
		drawer = (DrawerLayout) findViewById(R.id.main_drawer);
		mainDrawer = drawer;
		drawer.setDrawerListener(new MainDrawerListener(this));
		// 抽屉打开时由抽屉接收回退键
		drawer.setFocusableInTouchMode(true);
		drawer.setOnKeyListener(new MainBackKeyListener(this));

		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		menuIcon = findViewById(R.id.iv_title_menu);
		phoneIcon = findViewById(R.id.iv_title_phone);
		titleRightIcon = (ImageView) findViewById(R.id.iv_title_right);
		helpIcon = findViewById(R.id.iv_title_help);
		addIcon = findViewById(R.id.iv_title_add);
		clinicPoint = (ImageView) findViewById(R.id.main_iv_clinic_point);

		userTab = findViewById(R.id.main_tab_patient);
		hospitalTab = findViewById(R.id.main_tab_clinic);
		questionnaireTab = findViewById(R.id.main_tab_research);
		settingTab = findViewById(R.id.main_tab_set);
		newsTab = findViewById(R.id.main_tab_news);

		View[] clickViews = { menuIcon, phoneIcon, titleRightIcon, helpIcon, addIcon,
				userTab, hospitalTab, questionnaireTab, settingTab, newsTab };
		for (View view : clickViews) {
			view.setOnClickListener(clickListener);
		}

		// 弹出框
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_main_manage, null);
		manageOneLayout = popupView.findViewById(R.id.main_rl_addpatient);
		manageTwoLayout = popupView.findViewById(R.id.main_rl_lable);
		manageOneLayout.setOnClickListener(clickListener);
		manageTwoLayout.setOnClickListener(clickListener);
		popupView.setOnTouchListener(new MainPopupTouchListener(this));
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		connectionMonitor = new ConfirmDialog(this);
		connectionMonitor.setListener(new MainCallListener(this));
	}

	/**
	 * 按标签切换页面；"set"(个人中心)在左侧抽屉里
	 */
	public void switchToFragment(String tag) {
		if ("set".equals(tag)) {
			openDrawerAndUnlock();
			return;
		}
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment != null && fragment == currentFragment) {
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();
		if (currentFragment != null && currentFragment.isAdded()) {
			transaction.hide(currentFragment);
		}
		if (fragment == null) {
			if ("MyDepartments".equals(tag)) {
				fragment = new PatientManageFragment();
			} else if ("myEcon".equals(tag)) {
				fragment = new ClinicFragment();
			} else if ("research".equals(tag)) {
				fragment = new ResearchDoctorFragment();
			} else if ("news".equals(tag)) {
				fragment = new NewsFragment();
			} else {
				return;
			}
			transaction.add(R.id.main_fl_content, fragment, tag);
		} else {
			transaction.show(fragment);
		}
		transaction.commit();
		currentFragment = fragment;
	}

	/**
	 * 刷新底部标签的选中状态和标题栏
	 */
	public void updateTabStates() {
		userTab.setSelected(currentFragment instanceof PatientManageFragment);
		hospitalTab.setSelected(currentFragment instanceof ClinicFragment);
		questionnaireTab.setSelected(currentFragment instanceof ResearchDoctorFragment);
		newsTab.setSelected(currentFragment instanceof NewsFragment);

		titleRightIcon.setVisibility(View.GONE);
		helpIcon.setVisibility(View.GONE);
		addIcon.setVisibility(View.GONE);
		if (currentFragment instanceof PatientManageFragment) {
			titleText.setText(R.string.main_title_patient);
			titleRightIcon.setImageResource(R.drawable.tool);// 标签设置
			titleRightIcon.setVisibility(View.VISIBLE);
			addIcon.setVisibility(View.VISIBLE);
		} else if (currentFragment instanceof ClinicFragment) {
			titleText.setText(R.string.main_title_clinic);
			titleRightIcon.setImageResource(R.drawable.tool);// 服务设置
			titleRightIcon.setVisibility(View.VISIBLE);
			helpIcon.setVisibility(View.VISIBLE);
		} else if (currentFragment instanceof ResearchDoctorFragment) {
			titleText.setText(R.string.main_title_research);
		} else if (currentFragment instanceof NewsFragment) {
			titleText.setText(R.string.newsStr);
			titleRightIcon.setImageResource(R.drawable.search_big);// 搜索
			titleRightIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 打开左侧菜单
	 */
	void openDrawerAndUnlock() {
		drawer.openDrawer(Gravity.LEFT);
		drawer.requestFocus();
	}

	public static void closeDrawers() {
		if (mainDrawer != null) {
			mainDrawer.closeDrawers();
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 重建某个页面并显示
	 */
	void replaceFragment(String tag) {
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment != null) {
			manager.beginTransaction().remove(fragment).commit();
			manager.executePendingTransactions();
			if (fragment == currentFragment) {
				currentFragment = null;
			}
		}
		switchToFragment(tag);
		updateTabStates();
	}

	/**
	 * 获取未读消息数
	 */
	void loadDoctorData() {
		UnviewCountTask task = new UnviewCountTask();
		task.setShowProgress(false);
		task.setListener(new UnreadMsgCallback(this));
		task.execute();
	}

	/**
	 * 未读消息提示
	 */
	void refreshUnreadBadges() {
		MyServiceUnReadMsgBean msgBean = EconApplication.getInstance().getUnreadServiceMsg();
		if (msgBean != null && msgBean.getTotal() > 0) {
			clinicPoint.setVisibility(View.VISIBLE);
		} else {
			clinicPoint.setVisibility(View.GONE);
		}
		ClinicFragment fragment = (ClinicFragment) getSupportFragmentManager().findFragmentByTag("myEcon");
		if (fragment != null) {
			fragment.refreshUnReadCount();
		}
	}

	/**
	 * 项目有新消息时标记该项目未读
	 */
	void updateResearchFilter(String projectId) {
		ResearchDoctorFragment.markUnread(projectId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager manager = getSupportFragmentManager();
		if (requestCode == 1) {// 服务设置返回
			ClinicFragment fragment = (ClinicFragment) manager.findFragmentByTag("myEcon");
			if (fragment != null) {
				fragment.refreshSign();
				fragment.refreshOrderStatus();
			}
		} else if (requestCode == 3) {// 添加患者返回
			PatientManageFragment fragment = (PatientManageFragment) manager.findFragmentByTag("MyDepartments");
			if (fragment != null) {
				fragment.loadPatients(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
