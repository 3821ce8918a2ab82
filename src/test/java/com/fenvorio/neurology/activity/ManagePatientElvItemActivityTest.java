/*
 * Tests the plan-record screen opened from a follow-up plan row on the clinic page. The screen
 * lists the plan's questionnaires for the patient. A swipe-menu action can send one, which makes
 * it visible on the server, or delete one, which removes it. Tapping a row opens the fill-in page
 * at the questionnaire's URL with a type parameter added. The add button starts the question
 * picker for the same plan. The intent is built with the extras the clinic row supplies.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Plan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 诊所页的随访计划行打开患者的计划记录：计划问卷，滑出菜单发送、删除，点开填写页 */
public class ManagePatientElvItemActivityTest extends CaseHistoryTestCase {

	@Test
	public void planQuestionnairesAreSentDeletedAndOpened() throws Exception {
		String project = server.addProject(doctor.id(), "卒中二级预防研究", false);
		String planId = server.research.addPlanMain(project, "干预组", "A");
		server.research.addProjectPatient(project, patientId, doctor.id(), planId, "A0001", "2015-03-01");
		// Both questionnaires belong to the same plan and date, so the screen lists both.
		String nihss = server.research.addQuestion(project, patientId, planId, "2015-04-01", "", "NIHSS 卒中量表");
		String mmse = server.research.addQuestion(project, patientId, planId, "2015-04-01", "", "MMSE 简易精神状态检查");
		// 诊所页随访计划行（ClinicItemClickListener）打开的 intent
		Plan plan = new Plan();
		plan.setProjectMainId(planId);
		plan.setProjectName("三月随访");
		plan.setCycleMark("0");
		plan.setExecuteDate("2015-04-01");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagePatientElvItemActivity.class)
				.putExtra("projectId", project).putExtra("patientname", "钱患者").putExtra("PatientId", patientId)
				.putExtra("have", "1").putExtra("plan", plan);
		final ManagePatientElvItemActivity screen = start(ManagePatientElvItemActivity.class, intent);
		// Questionnaires load asynchronously, so the test waits for both.
		waitFor(() -> screen.questionList.size() == 2);
		assertEquals("钱患者的病历", ((TextView) screen.findViewById(R.id.tv_cernn_text)).getText().toString());
		assertEquals("执行时间：2015-04-01", ((TextView) screen.findViewById(R.id.tv_plan_starttiem)).getText().toString());

		ListView list = (ListView) screen.findViewById(R.id.lvc_plan);
		// "发送" on row 1 sets visibleAble both on the first list item and on the server record.
		swipeMenu(list, 1, "发送");
		waitFor(() -> screen.questionList.get(0).isVisibleAble());
		assertEquals(true, server.research.question(nihss).get("visibleAble"));
		// "删除" on row 2 removes the second questionnaire from the list and from the server.
		swipeMenu(list, 2, "删除");
		waitFor(() -> screen.questionList.size() == 1);
		assertEquals(null, server.research.question(mmse));

		clickRow(list, 1);
		Intent browser = nextIntent(screen, BrowserQuestonActivity.class);
		// The browser receives the questionnaire's stored URL with "&type=1" appended.
		assertEquals(server.research.question(nihss).get("url") + "&type=1", browser.getStringExtra("KEY_URL"));
		click(screen, R.id.tv_plan_add);
		Intent add = nextIntent(screen, ProjectPlanQuestionActivity.class);
		// The picker receives the plan's id, so new questionnaires are added to this same plan.
		assertEquals(planId, add.getStringExtra("ProjectMainId"));
	}
}
