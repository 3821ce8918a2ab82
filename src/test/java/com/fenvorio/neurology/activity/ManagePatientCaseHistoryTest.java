/*
 * Tests the course-of-illness screen for a patient opened from the detail grid. It checks that
 * visits are listed newest first and that editing the condition text round-trips. The edit screen
 * saves to the server, finishes, and hands its result back, after which the history screen shows
 * the new text. It also checks that a long press, once confirmed, deletes exactly the pressed
 * visit on the server. The patient and the intent helper come from CaseHistoryTestCase.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 病程管理：病程时间轴、病情与诊断、长按删除记录 */
public class ManagePatientCaseHistoryTest extends CaseHistoryTestCase {

	@Test
	public void timelineShowsVisitsAndConditionIsEdited() throws Exception {
		server.cases.addVisit(patientId, "首诊", "2015-03-01");
		server.cases.addVisit(patientId, "住院/出院", "2015-04-02");
		// Started with the intent the patient detail would send, so the screen reads the same
		// extras.
		final ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		final ListView list = (ListView) screen.findViewById(R.id.case_pull_history);
		// Visits load asynchronously, so the test waits for both before reading any row.
		waitFor(() -> screen.histories.size() == 2);
		assertEquals("病程管理", ((TextView) screen.findViewById(R.id.tv_cernn_text)).getText().toString());
		// 新的在前，住院记录显示入院日期
		assertEquals("2015-04-02", rowText(list, 1));
		assertEquals("2015-03-01", rowText(list, 2));

		click(screen, R.id.casehistory_ev_caseinfo);
		Intent edit = nextIntent(screen, CaseHistoryCaseInfoActivity.class);
		final CaseHistoryCaseInfoActivity info = start(CaseHistoryCaseInfoActivity.class, edit);
		assertEquals("病情", ((TextView) info.findViewById(R.id.tv_cernn_text)).getText().toString());
		type(info, R.id.case_et_content, "左侧肢体无力三天");
		click(info, R.id.iv_title_right);
		waitFor(() -> info.isFinishing());
		// Delivers the edit screen's result to the history screen. The edit box and the server's
		// baseIllness field must both show the typed text afterward.
		returnResult(screen, edit, info);
		assertEquals("左侧肢体无力三天", screen.caseInfoEdit.getText().toString());
		assertEquals("左侧肢体无力三天", server.cases.patientField(patientId, "baseIllness"));
	}

	@Test
	public void longPressDeletesAVisit() throws Exception {
		String kept = server.cases.addVisit(patientId, "首诊", "2015-03-01");
		String deleted = server.cases.addVisit(patientId, "复诊", "2015-03-08");
		final ManagePatientCaseHistory screen = start(ManagePatientCaseHistory.class, fromPatientDetail(patientId, "钱患者"));
		final ListView list = (ListView) screen.findViewById(R.id.case_pull_history);
		waitFor(() -> screen.histories.size() == 2);
		// Position 1 is the newest visit, the "复诊" of 2015-03-08, so that one is deleted after
		// confirmation and the older visit moves up to row 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> screen.histories.size() == 1);
		assertEquals("2015-03-01", rowText(list, 1));
		assertNull(server.cases.record(deleted));
		// The other visit must survive, which shows the delete removed only one record.
		assertTrue(server.cases.record(kept) != null);
	}
}
