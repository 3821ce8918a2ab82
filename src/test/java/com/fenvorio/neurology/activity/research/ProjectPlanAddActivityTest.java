/*
 * Checks the plan picker for a patient enrolled in a project queue. Setup seeds a queue with three
 * named plans and enrols the patient in it. The picker is opened with the same extras the project
 * patient page sends. Saving with nothing ticked must be refused; saving after ticking the first
 * and third rows must store exactly those two plans. planList is a static field, so it is read on
 * the class and is shared by every instance of the screen.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Account;

/** 为有队列的项目患者勾选随访计划 */
public class ProjectPlanAddActivityTest extends StandInTestCase {

	@Test
	public void ticksPlansOfThePatientsQueueAndSavesThem() throws Exception {
		Account doctor = server.addAccount("13300133008", "pw133008", "杨医生");
		LoginActivityTest.logIn("13300133008", "pw133008");
		String patientId = server.addPatient(doctor.id(), "朱患者", "男", "66", "13012340008");
		String projectId = server.addProject(doctor.id(), "卒中二级预防研究", false);
		// The plan names after the queue name and code become the three picker rows, in the order
		// given.
		String queue = server.research.addPlanMain(projectId, "强化组", "A", "基线访视", "第3月随访", "第6月随访");
		String projectPatientId = server.research.addProjectPatient(projectId, patientId, doctor.id(), queue, "A0001", "2024-03-01");
		// 项目患者页的“新建计划”（ResearchPatientInfoClickListener，项目有队列）
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanAddActivity.class)
				.putExtra("projectId", projectId).putExtra("PatientId", patientId).putExtra("ProjectMainId", queue);
		final ProjectPlanAddActivity screen = start(ProjectPlanAddActivity.class, intent);
		// The test waits for all three plans to load before clicking ok, so the refusal is tested
		// against a full list.
		waitFor(() -> ProjectPlanAddActivity.planList.size() == 3);
		click(screen, R.id.patient_bt_ok);
		assertEquals("请选择计划", lastToast());

		ListView list = (ListView) screen.findViewById(R.id.research_pull);
		// Rows 0 and 2 are ticked and the middle plan is skipped, so exactly the first and third
		// names must be stored.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		click(screen, R.id.patient_bt_ok);
		waitFor(() -> screen.isFinishing());
		// A RESULT_OK finish is what a caller waiting for a result needs before it reloads its
		// plans.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		List<Map<String, Object>> plans = server.research.plans(projectPatientId);
		assertEquals(2, plans.size());
		assertEquals("基线访视", plans.get(0).get("planName"));
		assertEquals("第6月随访", plans.get(1).get("planName"));
		// The ticked flag still shows on the static list after the screen has finished.
		assertTrue(ProjectPlanAddActivity.planList.get(2).isCheck());
	}
}
