/*
 * The central click handler for MainActivity. The tabs switch fragments by tag. The title-right
 * icon opens a screen chosen by the current fragment's type. The add icon, popup rows, help, phone
 * and menu icons open their own targets. The tabs are static fields on MainActivity, and the other
 * views are instance fields. updateTabStates runs after every click, whichever view was hit.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.fragment.ClinicFragment;
import com.fenvorio.neurology.fragment.NewsFragment;
import com.fenvorio.neurology.fragment.PatientManageFragment;

/**
 * @Description: 主页面响应，菜单、图标切换
 */
class MainClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "myEcon" is also the tag MainBroadcastReceiver uses to find the ClinicFragment.
		if (v == MainActivity.userTab) { // 我的患者
			activity.switchToFragment("MyDepartments");
		} else if (v == MainActivity.hospitalTab) { // 远程会诊
			activity.switchToFragment("myEcon");
		} else if (v == MainActivity.questionnaireTab) { // 医学研究
			activity.switchToFragment("research");
		} else if (v == MainActivity.settingTab) { // 个人中心
			activity.switchToFragment("set");
		} else if (v == MainActivity.newsTab) {
			activity.switchToFragment("news");
		} else if (v == activity.phoneIcon) { // 拨打电话
			// Only shows a prompt through connectionMonitor; this handler places no call itself.
			activity.connectionMonitor.showMessage("是否拨打客服电话:400-555-0100");
		} else if (v == activity.titleRightIcon) {
			// For any other fragment type this icon does nothing.
			if (MainActivity.currentFragment instanceof NewsFragment) { // 搜索
				Intent intent = new Intent(activity, NewSearchActivity.class);
				activity.startActivity(intent);
			} else if (MainActivity.currentFragment instanceof ClinicFragment) { // 远程会诊编辑
				Intent intent = new Intent(activity, MyServiceSetActivity.class);
				// Request code 1 is used for service settings; manageOneLayout uses 3.
				activity.startActivityForResult(intent, 1);
			} else if (MainActivity.currentFragment instanceof PatientManageFragment) {
				Intent intent = new Intent(activity, SetLableActivity.class);
				activity.startActivity(intent);
			}
		} else if (v == activity.menuIcon) {
			boolean isClinic = MainActivity.currentFragment instanceof ClinicFragment;
			// Opens the drawer whatever the current fragment is.
			activity.openDrawerAndUnlock();
		} else if (v == activity.addIcon) { // 添加患者、标签管理
			// Shows the popup anchored below the add icon; MainPopupTouchListener dismisses it on
			// outside touches.
			activity.popupWindow.showAsDropDown(v);
		} else if (v == activity.helpIcon) {
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "ECON_HELP");
			intent.putExtra("KEY_URL", "/help/help_zhensuo.html");
			activity.startActivity(intent);
		} else if (v == activity.manageOneLayout) {
			Intent intent = new Intent(activity, ManageReqPatientActivity.class);
			activity.startActivityForResult(intent, 3);
			// Both popup rows dismiss the popup after starting their screen, so it is not still
			// showing when the user returns.
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
		} else if (v == activity.manageTwoLayout) {
			Intent intent = new Intent(activity, SetLableActivity.class);
			activity.startActivity(intent);
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
		}

		// Runs for every view, including ones no branch matched.
		activity.updateTabStates();
	}
}
