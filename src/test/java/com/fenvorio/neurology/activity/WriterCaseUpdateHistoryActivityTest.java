/*
 * Saves a hospital stay without a discharge date, then reopens it from a fresh timeline. It checks
 * that the update screen is filled from the stored record. It then adds a discharge date, a bed
 * and a new diagnosis level, and confirms that untouched fields survive the update.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.fenvorio.neurology.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 打开一条住院/出院记录：显示已存的各项，改后确认 */
public class WriterCaseUpdateHistoryActivityTest extends CaseHistoryTestCase {

	@Test
	public void stayShowsItsFieldsAndIsChanged() throws Exception {
		ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		click(screen, R.id.casehistory_tv_addcase);
		screen.popupThreeLayout.performClick();
		final WriterCaseAddZYHistoryActivity add = start(WriterCaseAddZYHistoryActivity.class,
				nextIntent(screen, WriterCaseAddZYHistoryActivity.class));
		click(add, R.id.patient_tv_ZYtime);
		pickDate(2015, 4, 2);
		type(add, R.id.patient_et_ZYH, "ZY2015001");
		type(add, R.id.patient_et_CYZD, "脑梗死");
		click(add, R.id.patient_rb_QZ);
		click(add, R.id.tv_title_right);
		// visitId is set once the server has stored the stay, so the test waits for it before
		// opening the timeline.
		waitFor(() -> add.visitId != null);

		final ManagePatientCaseHistory timeline = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		waitFor(() -> timeline.histories.size() == 1);
		clickRow((ListView) timeline.findViewById(R.id.case_pull_history), 1);
		final WriterCaseUpdateHistoryActivity update = start(WriterCaseUpdateHistoryActivity.class,
				nextIntent(timeline, WriterCaseUpdateHistoryActivity.class));
		waitFor(() -> "2015-04-02".equals(update.admitTimeView.getText().toString()));
		assertEquals("ZY2015001", update.admitHospitalEdit.getText().toString());
		assertEquals("脑梗死", update.dischargeDiagnosisEdit.getText().toString());
		assertTrue(update.radioQz.isChecked());
		// No discharge date was saved, so its field stays empty, and the picker below is expected
		// to open on today.
		assertEquals("", update.dischargeTimeView.getText().toString());

		click(update, R.id.patient_tv_CYtime);
		assertEquals(today(), pickDate(2015, 4, 15));
		type(update, R.id.patient_et_BCH, "8床");
		click(update, R.id.patient_rb_LCZD);
		// Clears earlier toasts so that the wait below can only be met by this save's message.
		ShadowToast.reset();
		click(update, R.id.tv_title_right);
		waitFor(() -> "保存成功".equals(lastToast()));
		Map<String, Object> stay = server.cases.record(add.visitId);
		assertEquals("2015-04-02", stay.get("hospitalStartDateStr"));
		assertEquals("2015-04-15", stay.get("hospitalEndDateStr"));
		assertEquals("8床", stay.get("bedNum"));
		// The admission number was not retyped here, so it must keep the value from the first
		// save.
		assertEquals("ZY2015001", stay.get("sickNum"));
		assertEquals("临床诊断", stay.get("diagnosticLevel"));
		assertEquals("住院/出院", stay.get("courseDiseaseType"));
	}
}
