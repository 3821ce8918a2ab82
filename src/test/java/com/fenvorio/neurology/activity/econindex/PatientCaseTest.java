/*
 * Tests a patient's project plans. @Before seeds a project owned by colleague with a plan group,
 * enrols the patient, adds two plans and puts one questionnaire on the first plan. One test
 * reaches the plans read-only through a shared difficult case. The other opens the first plan
 * directly as the enrolling doctor and sends and deletes questionnaires, then adds and removes a
 * photo attachment.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.bean.Plan;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** 患者的项目阶段（计划）列表，一次计划的问卷和附件 */
public class PatientCaseTest extends ClinicTestCase {
	String projectId;
	String patientId;
	String projectPatientId;
	String firstVisit;
	String mmse;

	@Before
	public void enrolPatientWithPlans() {
		projectId = server.addProject(colleague.id(), "卒中后认知障碍随访", false);
		patientId = server.addPatient(colleague.id(), "周杰", "男", "58", "13012345678");
		String planMain = server.research.addPlanMain(projectId, "A组", "A", "首诊", "随访");
		// projectPatientId is the enrolment id; the plan screen receives it as infoId, and
		// attachments are keyed by it joined with the plan id.
		projectPatientId = server.research.addProjectPatient(projectId, patientId, colleague.id(), planMain, "P-001", "2016-01-01");
		firstVisit = clinic.addPlan(projectId, patientId, "首诊", "2016-01-05");
		clinic.addPlan(projectId, patientId, "随访", "2016-02-05");
		mmse = server.research.addQuestion(projectId, patientId, firstVisit, "", "", "简易精神状态检查");
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void sharedCasesCourseOpensAPlanReadOnly() throws Exception {
		// Sharing the patient as a case is what puts one entry in the difficult-cases list.
		clinic.cases.sharePatient(colleague.id(), patientId, projectId, "认知下降原因待查", "1");
		final DifficultCasesActivity list = start(DifficultCasesActivity.class,
				openTile(R.id.main_rl_difficult_case, DifficultCasesActivity.class));
		waitFor(() -> list.cases.size() == 1);
		clickRow((ListView) list.findViewById(R.id.difficultCasesListView), 1);
		DifficultCasesDetailsActivity detail = start(DifficultCasesDetailsActivity.class,
				nextIntent(list, DifficultCasesDetailsActivity.class));
		click(detail, R.id.casesFileLayout);
		final PatientCaseActivity course = start(PatientCaseActivity.class, nextIntent(detail, PatientCaseActivity.class));
		waitFor(() -> course.plans.size() == 2);
		assertEquals("项目阶段", text(course, R.id.tv_cernn_text));

		// The plan list has no leading row, so position 0 is the first plan.
		clickRow((ListView) course.findViewById(R.id.listview), 0);
		Intent intent = nextIntent(course, PatientCaseItemActivity.class);
		assertEquals(projectPatientId, intent.getStringExtra("infoId"));
		// The read-only path sends Actions "0"; the enrolling doctor's path below sends "1".
		assertEquals("0", intent.getStringExtra("Actions"));
		final PatientCaseItemActivity item = start(PatientCaseItemActivity.class, intent);
		waitFor(() -> item.questions.size() == 1);
		ListView questions = (ListView) item.findViewById(R.id.lvc_plan);
		assertEquals("简易精神状态检查", rowText(questions, 1, R.id.tv_planquestion_name));
		clickRow(questions, 1);
		// The questionnaire opens in the browser with a URL ending in the read-only type and the
		// authorize flag.
		assertTrue(nextIntent(item, BrowserQuestonActivity.class).getStringExtra("KEY_URL").endsWith("&type=1&authorizePatiengFlag=true"));
		click(item, R.id.tv_history_file);
		// Opening the attachment tab requests the plan's attachment list exactly once.
		waitFor(() -> server.requests("/client/trade_leads_pic/getProjectPlanAttList.do") == 1);
		// Read-only mode hides the add-attachment button.
		assertEquals(android.view.View.GONE, item.findViewById(R.id.tv_plan_add).getVisibility());
	}

	@Test
	public void researchPlanItemSendsDeletesQuestionnairesAndTakesAPicture() throws Exception {
		String second = server.research.addQuestion(projectId, patientId, firstVisit, "", "", "蒙特利尔认知评估");
		// 入组医生本人从患者资料页的计划行打开
		com.fenvorio.neurology.activity.LoginActivityTest.logIn("13900139000", "pw139000");
		// Built by hand as a plan row would pass it; projectMainId is firstVisit, so both
		// questionnaires on that plan load.
		Plan plan = new Plan();
		plan.setProjectMainId(firstVisit);
		plan.setProjectName("首诊");
		plan.setExecuteDate("2016-01-05");
		plan.setCycleMark("0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientCaseItemActivity.class)
				.putExtra("infoId", projectPatientId).putExtra("projectId", projectId).putExtra("patientname", "周杰")
				.putExtra("PatientId", patientId).putExtra("have", "1").putExtra("isAuthorizePatiengFlag", false)
				.putExtra("Actions", "1").putExtra("plan", plan);
		final PatientCaseItemActivity item = start(PatientCaseItemActivity.class, intent);
		waitFor(() -> item.questions.size() == 2);
		assertEquals("周杰的病历", text(item, R.id.tv_cernn_text));
		ListView questions = (ListView) item.findViewById(R.id.lvc_plan);
		// Row 1 is the second questionnaire; sending it sets visibleAble on the server.
		swipeMenu(questions, 1, "发送");
		waitFor(() -> Boolean.TRUE.equals(server.research.question(second).get("visibleAble")));
		// Row 0 is mmse; deleting it removes it from the server, and the list shrinks to one.
		swipeMenu(questions, 0, "删除");
		waitFor(() -> item.questions.size() == 1);
		assertNull(server.research.question(mmse));

		click(item, R.id.tv_history_file);
		click(item, R.id.tv_plan_add);
		// Picks from the album; the answered pictures become one attachment stored under the
		// enrolment and plan key.
		click(item, R.id.caseinfo_ll_xiangc);
		answer(item, SysAlbumShowActivity.class, albumPictures("scale"));
		waitFor(() -> item.fileImages.size() == 1);
		List<Map<String, Object>> stored = server.research.attachments(projectPatientId + "|" + firstVisit);
		assertEquals(1, stored.size());
		// The stored bigImage path must match an upload on the server.
		assertNotNull(server.upload((String) stored.get(0).get("bigImage")));
		swipeMenu((ListView) item.findViewById(R.id.lvc_file), 0, "删除");
		waitFor(() -> item.fileImages.isEmpty());
		// Deleting the only file row also removes the stored attachment.
		assertEquals(0, server.research.attachments(projectPatientId + "|" + firstVisit).size());
	}
}
