/*
 * Tests enrolling a patient in a research project. The project belongs to the logged-in doctor and
 * has one cohort coded "A". The enrolment screen fills in the patient number, cohort name and
 * today's date, and saving stores a record on server.research. doctor and patientId come from
 * CaseHistoryTestCase.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvorio.neurology.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 患者入组项目：编号由队列编码和下一个序号组成，填随机号和姓名缩写后入组 */
public class CaseHistoryPatientProjectSaveTest extends CaseHistoryTestCase {

	@Test
	public void patientIsEnrolledWithTheCohortNumber() throws Exception {
		String project = server.addProject(doctor.id(), "卒中二级预防研究", false);
		// With cohort code "A" and nobody enrolled yet, the expected number is A0001: the code
		// followed by the first sequence number, written with four digits.
		String cohort = server.research.addPlanMain(project, "干预组", "A");
		// 课题项目列表里点一个项目（ResearchProjectItemClickListener）
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseHistoryPatientProjectSave.class)
				.putExtra("patientid", patientId).putExtra("projectid", project)
				.putExtra("projectName", "卒中二级预防研究").putExtra("projectOwnType", "1");
		// The extras match the project list's item click; projectOwnType "1" is passed as that
		// listener passes it.
		final CaseHistoryPatientProjectSave save = start(CaseHistoryPatientProjectSave.class, intent);
		waitFor(() -> "A0001".equals(save.patientCodeEdit.getText().toString()));
		assertEquals("干预组", save.planText.getText().toString());
		assertEquals(today(), save.dateText.getText().toString());

		type(save, R.id.patient_et_caseRedom, "R-17");
		type(save, R.id.patient_et_nameABC, "QHZ");
		click(save, R.id.project_bt_save);
		waitFor(() -> save.isFinishing());
		// The screen finishes with result code 1, not RESULT_OK, which is -1.
		assertEquals(1, shadowOf(save).getResultCode());
		// The stored record keeps the number, the cohort id, the random number, the initials and
		// the join date under these keys.
		Map<String, Object> enrolled = server.research.projectPatient(project, patientId);
		assertEquals("A0001", enrolled.get("patientNumber"));
		assertEquals(cohort, enrolled.get("projectPlanMainId"));
		assertEquals("R-17", enrolled.get("caseRandom"));
		assertEquals("QHZ", enrolled.get("nameAbc"));
		assertEquals(today(), enrolled.get("joinProjectDateStr"));
	}
}
