/*
 * Routes clicks on the service settings screen. Back always finishes. Every other view must first
 * pass checkLogin, and the consultation-price row must also pass checkApply. Each remaining row
 * maps to one settings activity, except statistics, which goes to openStatistic.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.EconApplication;

/**
 * @Description: 服务设置各项点击
 */
class MyServiceSetClickListener implements View.OnClickListener {

	final MyServiceSetActivity activity;

	MyServiceSetClickListener(MyServiceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backView) {
			activity.finish();
			return;
		}
		// Trial accounts stop here after the login prompt, before any row is matched.
		if (!activity.checkLogin()) {
			return;
		}
		Intent intent = null;
		if (v == activity.piceLayout) {// 图文咨询
			if (!activity.checkApply()) {
				return;
			}
			intent = new Intent(activity, SetPiceActivity.class);
		} else if (v == activity.timeLayout) {// 出诊时间
			intent = new Intent(activity, SetClinicTimeAddressActivity.class);
		} else if (v == activity.mouldLayout) {// 回复模板
			intent = new Intent(activity, SetMouldActivity.class);
		} else if (v == activity.signLayout) {// 签名
			intent = new Intent(activity, SetDocSignActivity.class);
		} else if (v == activity.myselfLayout) {// 简介
			intent = new Intent(activity, SetMyselfActivity.class);
		} else if (v == activity.entityLayout) {// 擅长病种
			intent = new Intent(activity, SetDocEntityNameActivity.class);
			// The doctor's current good-entity ids travel as the "Entityids" extra.
			intent.putExtra("Entityids", EconApplication.getInstance().getDoctor().getGoodEntityIds());
		} else if (v == activity.statisticLayout) {// 服务统计
			// Statistics leaves intent null, so nothing starts below, and openStatistic starts its
			// own screen once its task returns.
			activity.openStatistic();
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
