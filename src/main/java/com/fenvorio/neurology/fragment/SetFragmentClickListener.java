/*
 * Routes taps on SetFragment's settings rows to their destinations: settings screens, in-app
 * browser pages by relative path, the app market, sharing and logout. Each branch compares the
 * clicked view by identity with a field of the fragment, so those fields must be set before clicks
 * arrive. Most branches store the intent in fragment.intent, then launch it through startPage or
 * the host activity directly.
 */
package com.fenvorio.neurology.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.BrowserActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.MyDoctorCode;
import com.fenvorio.neurology.activity.SetDocterMoneyActivity;
import com.fenvorio.neurology.activity.SetMobileSecurityActivity;
import com.fenvorio.neurology.activity.SetNewsOpenActivity;
import com.fenvorio.neurology.util.ShareUtils;

class SetFragmentClickListener implements View.OnClickListener {
	protected final SetFragment fragment;

	SetFragmentClickListener(SetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (v == fragment.shelfLayout) {
			// When notifications are enabled, the fragment's confirm dialog is shown instead of
			// the security screen.
			if (EconApplication.notifyEnabled) {
				fragment.showConfirmDialog();
			} else {
				fragment.intent = new Intent(fragment.getHostActivity(),
						SetMobileSecurityActivity.class);
				// This screen is started from the host activity, not through startPage.
				fragment.getHostActivity().startActivity(fragment.intent);
			}
		} else if (v == fragment.financeLayout) { // 财务设置
			fragment.intent = new Intent(fragment.getHostActivity(),
					SetDocterMoneyActivity.class);
			fragment.startPage(fragment.intent);
		} else if (v == fragment.twoCodeLayout) {
			// 个人二维码 页面
			fragment.intent = new Intent(fragment.getHostActivity(),
					MyDoctorCode.class);
			fragment.startPage(fragment.intent);
		} else if (v == fragment.helpLayout) { // 使用帮助
			Log.i("SetFragment", "使用帮助");
			fragment.intent = new Intent(fragment.getHostActivity(),
					BrowserActivity.class);
			// BrowserActivity receives a source key in KEY_FROM_SOURCE and a relative page path in
			// KEY_URL.
			fragment.intent.putExtra("KEY_FROM_SOURCE",
					"SET_HELP");
			fragment.intent.putExtra("KEY_URL",
					"/help/list.html");
			fragment.getHostActivity().startActivity(fragment.intent);

		} else if (v == fragment.ranksView) {// 评分
			// The drawers are closed before leaving for the market; the share branch does the
			// same.
			MainActivity.closeDrawers();
			Log.i("SetFragment", "给晨光评分");
			Uri uri = Uri.parse("market://details?id="
					+ fragment.getHostActivity().getPackageName());
			fragment.intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				fragment.startPage(fragment.intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(fragment.getHostActivity(),
						"Couldn't launch the market !", Toast.LENGTH_SHORT).show();
			}
		} else if (v == fragment.serviceLayout) {// 服务条款
			Log.i("SetFragment", "服务条款");
			fragment.intent = new Intent(fragment.getHostActivity(),
					BrowserActivity.class);
			fragment.intent.putExtra("KEY_FROM_SOURCE",
					"SERVICE_LIST_ITEM");
			fragment.intent.putExtra("KEY_URL",
					"/doctoragreement.html");
			fragment.getHostActivity().startActivity(fragment.intent);
		} else if (v == fragment.aboutLayout) {// 关于疑难病
			Log.i("SetFragment", "关于疑难病");
			fragment.intent = new Intent(fragment.getHostActivity(),
					BrowserActivity.class);
			fragment.intent.putExtra("KEY_FROM_SOURCE",
					"ABOUT_ECON");
			fragment.intent.putExtra("KEY_URL",
					"/about_doctor.html");
			fragment.getHostActivity().startActivity(fragment.intent);

		} 
			else if (v == fragment.openLayout) { // 跳转到新消息提醒设置
			fragment.intent = new Intent(fragment.getHostActivity(),
					SetNewsOpenActivity.class);
			fragment.startPage(fragment.intent);

		} else if (v == fragment.otherDoctorLayout) {// 分享给其他医生

			MainActivity.closeDrawers();
			String title = "神内疑难病";
			String msg = "\"神内疑难病\"在手，神内疑难病不愁！";
			String pic = "";
			// picUrl is a static field that is reassigned on every share; the doctor id is
			// appended after "?", so id 42 gives /share/doctorshare.html?42.
			SetFragment.picUrl = "/share/doctorshare.html";
			String url = SetFragment.picUrl + "?"
					+ EconApplication.getInstance().getDoctor().getId();
			ShareUtils.share(fragment.getHostActivity(), title, msg, pic, url,
					1);
		} else if (v == fragment.logoffView) { // 退出当前账号
			// Logout here only opens the fragment's dialog.
			fragment.showLogoutDialog();
		}

	}
}
