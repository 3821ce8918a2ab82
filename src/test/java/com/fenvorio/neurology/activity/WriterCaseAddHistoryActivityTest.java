/*
 * Adds course records from the patient's case-history screen. The first test saves a first-visit
 * record with a picked date and sees it back in the timeline. The second walks the hospital-stay
 * form through its two date checks and then saves every field. Both read the stored record from
 * the server's case store to check what was sent.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvorio.neurology.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** 病程管理的“新增病情记录”：首诊/复诊/随访记录和住院/出院记录 */
public class WriterCaseAddHistoryActivityTest extends CaseHistoryTestCase {

	@Test
	public void firstVisitIsSavedWithThePickedDate() throws Exception {
		final ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		click(screen, R.id.casehistory_tv_addcase);
		// The first popup option opens the add screen titled for a first visit; its intent is kept
		// so the result can be fed back later.
		screen.popupOneLayout.performClick();
		Intent intent = nextIntent(screen, WriterCaseAddHistoryActivity.class);
		final WriterCaseAddHistoryActivity add = start(WriterCaseAddHistoryActivity.class, intent);
		assertEquals("首诊", add.pageTitle);

		click(add, R.id.tv_history_time);
		// pickDate's return is compared with today(), so the picker is expected to open on the
		// current date before 2015-03-01 is chosen.
		assertEquals(today(), pickDate(2015, 3, 1));
		click(add, R.id.tv_history_ok);
		waitFor(() -> add.typeLayout.getVisibility() == View.VISIBLE);
		List<String> ids = server.cases.idsUnder(patientId);
		assertEquals(1, ids.size());
		Map<String, Object> visit = server.cases.record(ids.get(0));
		assertEquals("首诊", visit.get("courseDiseaseType"));
		assertEquals("2015-03-01", visit.get("courseDiseaseTime"));
		// After saving, recordType holds the new record's server id, the only id stored under this
		// patient.
		assertEquals(ids.get(0), add.recordType);

		click(add, R.id.iv_title_back);
		// Closing the add screen and returning its result makes the timeline reload; row position
		// 1 is where the saved record is read.
		returnResult(screen, intent, add);
		waitFor(() -> screen.histories.size() == 1);
		assertEquals("2015-03-01", rowText((ListView) screen.findViewById(R.id.case_pull_history), 1));
	}

	@Test
	public void hospitalStayChecksDatesAndSavesEveryField() throws Exception {
		ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		click(screen, R.id.casehistory_tv_addcase);
		screen.popupThreeLayout.performClick();
		final WriterCaseAddZYHistoryActivity add = start(WriterCaseAddZYHistoryActivity.class,
				nextIntent(screen, WriterCaseAddZYHistoryActivity.class));
		click(add, R.id.tv_title_right);
		// With no admission date, the save is refused before anything else is checked.
		assertEquals("请选择住院时间", lastToast());

		click(add, R.id.patient_tv_ZYtime);
		assertEquals(today(), pickDate(2015, 4, 2));
		click(add, R.id.patient_tv_CYtime);
		pickDate(2015, 4, 1);
		click(add, R.id.tv_title_right);
		// A discharge date of 2015-04-01 is one day before the 2015-04-02 admission, so the save
		// is refused; 2015-04-12 below passes.
		assertEquals("出院时间应大于住院时间！", lastToast());

		click(add, R.id.patient_tv_CYtime);
		pickDate(2015, 4, 12);
		type(add, R.id.patient_et_ZYH, "ZY2015001");
		type(add, R.id.patient_et_BCH, "12床");
		type(add, R.id.patient_et_ZYTS, "10");
		type(add, R.id.patient_et_CYZD, "脑梗死恢复期");
		click(add, R.id.patient_rb_LCZD);
		click(add, R.id.tv_title_right);
		waitFor(() -> add.llType.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, add.rightButton.getVisibility());
		// After saving, the form turns read-only: the type bar shows, the save button hides, and
		// the diagnosis field's input type is 0 (InputType.TYPE_NULL).
		assertEquals(0, ((EditText) add.findViewById(R.id.patient_et_CYZD)).getInputType());

		Map<String, Object> stay = server.cases.record(add.visitId);
		assertEquals("住院/出院", stay.get("courseDiseaseType"));
		assertEquals("2015-04-02", stay.get("hospitalStartDateStr"));
		assertEquals("2015-04-12", stay.get("hospitalEndDateStr"));
		assertEquals("ZY2015001", stay.get("sickNum"));
		assertEquals("12床", stay.get("bedNum"));
		assertEquals("10", stay.get("hospitalDay"));
		assertEquals("脑梗死恢复期", stay.get("outHospitalDiagnostic"));
		assertEquals("临床诊断", stay.get("diagnosticLevel"));
	}
}
