/*
 * Shared setup for the case-history screen tests. Before each test it seeds server with a doctor
 * account and one patient under that doctor, then logs that doctor in. The static helpers act on
 * screens the way a user would. They pick a date in the newest date dialog and report the date it
 * first showed, tap a list row or a swipe-menu button, and read a row's time text. Row numbers
 * passed to these helpers count the pull-down header as row 0.
 */
package com.fenvorio.neurology.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.Patient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;

/** 病程管理各界面测试的共同准备：登录的医生和他名下的一位患者，以及像用户一样选日期等小工具 */
public abstract class CaseHistoryTestCase extends StandInTestCase {
	/**
	 * Set in logInWithPatient; subclasses use its id to attach labels or questionnaires to this
	 * doctor.
	 */
	Account doctor;
	/**
	 * The id server returned for the patient, used both for seeding records and for the intent in
	 * openOnlyVisit.
	 */
	String patientId;

	@Before
	public void logInWithPatient() throws Exception {
		doctor = server.addAccount("13700137000", "pw137000", "吴医生");
		patientId = server.addPatient(doctor.id(), "钱患者", "女", "61", "13912345678");
		LoginActivityTest.logIn("13700137000", "pw137000");
	}

	/** 患者详情页的“病程管理”格子打开本界面所用的 intent（PatientGotoItemClickListener） */
	static Intent fromPatientDetail(String patientId, String name) {
		// Both setId and setPatientId get the same id because the intent carries a Patient built
		// as the patient detail page builds it.
		Patient patient = new Patient();
		patient.setId(patientId);
		patient.setPatientId(patientId);
		patient.setPatientName(name);
		return new Intent(RuntimeEnvironment.getApplication(), ManagePatientCaseHistory.class).putExtra("patient", patient);
	}

	/** 从患者的病程管理打开唯一的一条病程记录 */
	WriterCaseUpdateFirstEndActivity openOnlyVisit() throws Exception {
		final ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		// The history list loads asynchronously; the test precondition is that exactly one visit
		// was seeded before calling this.
		waitFor(() -> screen.histories.size() == 1);
		// Row 1 is the first record because row 0 is the pull-down header.
		clickRow((ListView) screen.findViewById(R.id.case_pull_history), 1);
		// The next activity is started from the intent the screen actually fired, so the extras
		// under test come from the app.
		return start(WriterCaseUpdateFirstEndActivity.class, nextIntent(screen, WriterCaseUpdateFirstEndActivity.class));
	}

	/** 在刚打开的日期框里选 year 年 month 月 day 日（month 从 1 起）并确定；答日期框打开时的日期 yyyy-MM-dd */
	static String pickDate(int year, int month, int day) {
		// Precondition: a DatePickerDialog was just opened, since the latest dialog is cast
		// without a check.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = dialog.getDatePicker();
		// DatePicker months are zero-based, hence +1; a dialog opened on 8 March 2015 reports
		// month 2 and yields "2015-03-08".
		String shown = String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
		// Converted back to zero-based: pickDate(2015, 3, 10) passes month 2.
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's listener finish updating the screen before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	static String today() {
		// Formatted like pickDate's result so a new record's default date can be compared
		// directly.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 在列表第 row 行（含下拉头）向左滑出的菜单里点标题为 title 的按钮 */
	static void swipeMenu(ListView list, int row, String title) {
		// A fresh row view is built through the adapter, so the row need not be on screen; its
		// last child is taken as the swipe menu.
		ViewGroup layout = (ViewGroup) list.getAdapter().getView(row, null, list);
		ViewGroup menu = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
				menu.getChildAt(i).performClick();
				return;
			}
		}
		// Fails loudly when the menu has no button with that title instead of silently clicking
		// nothing.
		throw new AssertionError("第 " + row + " 行的菜单里没有 " + title);
	}

	/** 点列表第 row 行（含下拉头） */
	static void clickRow(ListView list, int row) {
		// The row index is also passed as the position, so it must include the header, and the id
		// is passed as 0.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the tv_case_time text of a freshly built row at that position; position 0 is the
	 * header, so callers pass 1 or more.
	 */
	static String rowText(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_case_time)).getText().toString();
	}
}
