/*
 * Tests the course-of-illness screen for another doctor's patient, which only allows viewing. The
 * intent is built from the extras the screen reads. The add button is hidden. A follow-up visit
 * opens a detail screen that lists its files but offers no OK button and no order entry. A
 * hospital stay opens a form filled from the server whose fields cannot be edited. The form's
 * table and file tabs switch which list is visible.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Account;

/** 其他医生的患者的病程：只能看，不能改（代码里没有界面打开它，按它读的 extras 打开） */
public class ManagePatientDoctorSeeeCaseHistoryTest extends CaseHistoryTestCase {

	@Test
	public void anotherDoctorsRecordsAreReadOnly() throws Exception {
		// The viewing doctor comes from CaseHistoryTestCase. This second account owns the patient
		// whose records are viewed.
		Account other = server.addAccount("13800138000", "pw138000", "郑医生");
		String theirPatient = server.addPatient(other.id(), "孙患者", "男", "70", "13612345678");
		String visit = server.cases.addVisit(theirPatient, "随访", "2015-05-01");
		// Attaches one imaging file with the remark "头颅MRI" to the follow-up visit.
		server.cases.addFile(visit, "影像", "2015-05-01", "头颅MRI");
		// The trailing key/value pairs set the discharge date, the hospital number and the
		// diagnostic level on the hospital-stay visit.
		server.cases.addVisit(theirPatient, "住院/出院", "2015-04-02", "hospitalEndDateStr", "2015-04-12",
				"sickNum", "ZY2015009", "diagnosticLevel", "确诊");
		// The patient id is passed under both "id" and "patientid", and the owning doctor's id
		// under "doctorid". The condition and diagnosis texts travel as extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagePatientDoctorSeeeCaseHistory.class)
				.putExtra("id", theirPatient).putExtra("patientid", theirPatient).putExtra("doctorid", other.id())
				.putExtra("patientname", "孙患者").putExtra("caseinfo", "头晕").putExtra("casezhengd", "后循环缺血");
		final ManagePatientDoctorSeeeCaseHistory screen = start(ManagePatientDoctorSeeeCaseHistory.class, intent);
		waitFor(() -> screen.historyList.size() == 2);
		assertEquals("孙患者的病历", ((TextView) screen.findViewById(R.id.tv_cernn_text)).getText().toString());
		// The add-visit control is hidden because the records belong to another doctor.
		assertEquals(View.GONE, screen.findViewById(R.id.casehistory_tv_addcase).getVisibility());
		ListView list = (ListView) screen.findViewById(R.id.case_pull_history);

		// Row 1 is the newer follow-up (2015-05-01), which opens the visit detail screen and
		// passes on the owning doctor's id.
		clickRow(list, 1);
		Intent seeIntent = nextIntent(screen, WriterCaseSeeFirstEndActivity.class);
		assertEquals(other.id(), seeIntent.getStringExtra("doctorid"));
		final WriterCaseSeeFirstEndActivity see = start(WriterCaseSeeFirstEndActivity.class, seeIntent);
		waitFor(() -> see.files.size() == 1);
		assertEquals("头颅MRI", see.files.get(0).getRemark());
		// Neither the OK button nor an order entry is available on the read-only detail.
		assertEquals(View.GONE, see.findViewById(R.id.tv_history_ok).getVisibility());
		assertFalse(see.findViewById(R.id.tv_type_yizhu).hasOnClickListeners());

		// Row 2 is the hospital stay, which opens a different, form-style screen.
		clickRow(list, 2);
		final WriterCaseSeeHistoryActivity stay = start(WriterCaseSeeHistoryActivity.class,
				nextIntent(screen, WriterCaseSeeHistoryActivity.class));
		// The form fills in asynchronously, so the test waits for the hospital number before
		// checking the dates and the "确诊" radio button.
		waitFor(() -> "ZY2015009".equals(((TextView) stay.findViewById(R.id.patient_et_ZYH)).getText().toString()));
		assertEquals("2015-04-02", ((TextView) stay.findViewById(R.id.patient_tv_ZYtime)).getText().toString());
		assertEquals("2015-04-12", ((TextView) stay.findViewById(R.id.patient_tv_CYtime)).getText().toString());
		assertTrue(((RadioButton) stay.findViewById(R.id.patient_rb_QZ)).isChecked());
		// Text fields are disabled and date fields have no click listener, so nothing can be
		// changed.
		assertFalse(stay.findViewById(R.id.patient_et_ZYH).isEnabled());
		assertFalse(stay.findViewById(R.id.patient_tv_CYtime).hasOnClickListeners());
		// 表单标签显示表单列表，附件标签显示附件列表
		stay.tableTab.performClick();
		assertEquals(View.VISIBLE, stay.tableListView.getVisibility());
		assertEquals(View.GONE, stay.fileListView.getVisibility());
		stay.fileTab.performClick();
		assertEquals(View.VISIBLE, stay.fileListView.getVisibility());
	}
}
