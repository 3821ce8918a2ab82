/*
 * Handles clicks on the clinic screen by comparing the clicked view with ClinicFragment's view
 * fields. Some views open other activities. The arrows and the date label move the fragment's
 * shared calendar, rewrite selectedDate and the date label, and reload the clinic data. Any view
 * not matched here goes to fragment.onViewClicked.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.ApplyCopyOfActivity;
import com.fenvorio.neurology.activity.BrowserActivity;
import com.fenvorio.neurology.activity.econindex.DifficultCasesActivity;
import com.fenvorio.neurology.activity.econindex.GroupConsultationActivity;
import com.fenvorio.neurology.activity.econindex.ReferralActivity;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.Calendar;

class ClinicClickListener implements View.OnClickListener {

	final ClinicFragment fragment;

	ClinicClickListener(ClinicFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		// Each branch creates its own intent, so this stays null on the date and fallback paths.
		Intent intent = null;
		if (view == fragment.openLayout) {
			// Only a doctor with no helper-doctor session may open this screen; everyone else gets
			// a toast instead.
			if (EconApplication.getInstance().getHelperDoctor() == null) { // 助手不能进行此操作
				intent = new Intent(fragment.getActivity(),
						ApplyCopyOfActivity.class);
				if ("3".equals(EconApplication.getInstance().getDoctor().getType())) {
					if ("1".equals(EconApplication.getInstance().getDoctor()
							.getRegisterType())) {
						intent.putExtra("todo", "notClick");
					}
				} else if ("4".equals(EconApplication.getInstance().getDoctor()
						.getType())) {
					intent.putExtra("todo", "registerDoctor");
				}
				// Launched for a result with request code 2, unlike the other screens, which use a
				// plain startActivity.
				fragment.startActivityForResult(intent, 2);
			} else {
				DialogUtils.showToast(fragment.getActivity(), "您已成为主任助手，暂时不能操作此功能");
			}
		} else if (view == fragment.referralLayout) { // 转诊
			intent = new Intent(fragment.getActivity(), ReferralActivity.class);
			fragment.startActivity(intent);
		} else if (view == fragment.groupConsultationLayout) {// 远程会诊
			intent = new Intent(fragment.getActivity(),
					GroupConsultationActivity.class);
			fragment.startActivity(intent);
		} else if (view == fragment.difficultCaseLayout) {// 疑难病历
			intent = new Intent(fragment.getActivity(),
					DifficultCasesActivity.class);
			fragment.startActivity(intent);
		} else if (view == fragment.helpIcon) {// 帮助
			intent = new Intent(fragment.getActivity(), BrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "ECON_HELP");
			intent.putExtra("KEY_URL", "/help/help_zhensuo.html");
			fragment.startActivity(intent);
		} else if (view == fragment.leftArrow) {
			// 前一天
			fragment.calendar.add(Calendar.DATE, -1);
			// Reads the fields back after add(), because Calendar rolls the month and year over,
			// so stepping back from the 1st lands on the last day of the previous month.
			int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
			int month = fragment.calendar.get(Calendar.MONTH);
			int year = fragment.calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so month + 1 is needed: January is read as 0 and
			// written as 1. selectedDate uses year-month-day joined by hyphens, while the label
			// uses the Chinese year/month/day markers.
			fragment.selectedDate = String.valueOf(year + "-"
					+ fragment.formatDigits(month + 1) + "-" + fragment.formatDigits(day));
			fragment.centerDateText.setText(year + "年" + fragment.formatDigits(month + 1)
					+ "月" + fragment.formatDigits(day) + "日");
			fragment.loadClinicData(fragment.selectedDate, true);
		} else if (view == fragment.centerDateText) {
			// Opens the picker on the calendar's current day, so the dialog always starts from
			// whatever the arrows last showed.
			fragment.dateDialog.init(fragment.dateChangeListener,
					fragment.calendar.get(Calendar.YEAR),
					fragment.calendar.get(Calendar.MONTH),
					fragment.calendar.get(Calendar.DAY_OF_MONTH), true);
			fragment.dateDialog.show(fragment.getFragmentManager(), "dateDialog");
		} else if (view == fragment.rightArrow) {
			// 后一天
			fragment.calendar.add(Calendar.DATE, 1);
			int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
			int month = fragment.calendar.get(Calendar.MONTH);
			int year = fragment.calendar.get(Calendar.YEAR);
			// Same steps as the left arrow, one day forward.
			fragment.selectedDate = String.valueOf(year + "-"
					+ fragment.formatDigits(month + 1) + "-" + fragment.formatDigits(day));
			fragment.centerDateText.setText(year + "年" + fragment.formatDigits(month + 1)
					+ "月" + fragment.formatDigits(day) + "日");
			fragment.loadClinicData(fragment.selectedDate, true);
		} else {
			// Views that are not matched above are handed back to the fragment.
			fragment.onViewClicked(view);
		}
	}
}
