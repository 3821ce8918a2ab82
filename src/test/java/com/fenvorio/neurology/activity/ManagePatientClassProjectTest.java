/*
 * Tests the "research projects" screen for a patient. In the first test, opening the enrolled
 * project leads to its plan list, where a follow-up visit is added and saved on the server.
 * Reopening the screen shows that visit under the expanded project, and from the visit's record
 * two questionnaires are sent with the visit's date as their gather date. In the second test, the
 * add screen offers only projects the patient has not joined. Enrolling, then returning results
 * back down the chain, makes the project list reload with the new entry. Each test starts with one
 * doctor, one patient and one project the patient is already enrolled in.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.bean.ResearchProject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.Account;

/** 患者详情的“课题项目”：患者参加的项目及其计划，添加就诊计划，加入新项目 */
public class ManagePatientClassProjectTest extends StandInTestCase {
	Account doctor;
	String patientId;
	String projectId;

	@Before
	public void enrolPatient() throws Exception {
		doctor = server.addAccount("13300133006", "pw133006", "卫医生");
		// Called only for its effect; the returned value is ignored because the screens below are
		// started directly from intents.
		LoginActivityTest.logIn("13300133006", "pw133006");
		patientId = server.addPatient(doctor.id(), "蒋患者", "男", "62", "13012340006");
		projectId = server.addProject(doctor.id(), "帕金森病队列研究", false);
		// Enrols the patient with no plan id, enrolment number "0001" and an enrolment date that
		// the group row shows as "入组时间:".
		server.research.addProjectPatient(projectId, patientId, doctor.id(), "", "0001", "2024-03-01");
	}

	/** 患者详情页第 3 格“课题项目”打开（PatientGotoItemClickListener） */
	ManagePatientClassProject open() throws Exception {
		Patient patient = new Patient();
		patient.setPatientId(patientId);
		patient.setPatientName("蒋患者");
		final ManagePatientClassProject projects = start(ManagePatientClassProject.class,
				new Intent(RuntimeEnvironment.getApplication(), ManagePatientClassProject.class).putExtra("patient", patient));
		waitFor(() -> projects.projects.size() > 0);
		return projects;
	}

	@Test
	public void projectOpensItsPlansWhereAVisitIsAddedThenExpandsToIt() throws Exception {
		server.questions.addProjectQuestionnaire(projectId, "基线调查表");
		server.questions.addProjectQuestionnaire(projectId, "UPDRS评分表");
		ManagePatientClassProject projects = open();
		ExpandableListView list = projects.projectList;
		View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("帕金森病队列研究", ((TextView) group.findViewById(R.id.tv_plan_name)).getText().toString());
		assertEquals("入组时间:2024-03-01", ((TextView) group.findViewById(R.id.tv_plan_starttiem)).getText().toString());

		// Clicking the project group starts the plan screen for that enrolment.
		list.performItemClick(group, 0, 0);
		final ManagePatientClassProjectChild plans = start(ManagePatientClassProjectChild.class,
				nextIntent(projects, ManagePatientClassProjectChild.class));
		assertEquals(View.VISIBLE, plans.addPlanText.getVisibility());
		click(plans, R.id.tv_plan_add);
		ShadowActivity.IntentForResult add = shadowOf(plans).getNextStartedActivityForResult();
		final ManagePatientClassProjectEdit edit = start(ManagePatientClassProjectEdit.class, add.intent);
		// Saving with no plan type chosen shows a toast, and the edit screen stays open.
		click(edit, R.id.tv_title_right);
		assertEquals("请选择计划类型", lastToast());
		((RadioButton) edit.findViewById(R.id.rb_plan_Fu)).setChecked(true);
		click(edit, R.id.tv_title_right);
		waitFor(() -> edit.isFinishing());
		returnResult(plans, add.intent, edit);
		waitFor(() -> plans.plans.size() == 1);
		assertEquals("复诊", plans.plans.get(0).getProjectName());
		// Plans are stored under the enrolment's projectPatientId. The saved executeDate must
		// match the date the edit screen displayed, which the test never changed.
		List<Map<String, Object>> saved = server.research.plans(server.research.projectPatient(projectId, patientId).get("projectPatientId").toString());
		assertEquals(edit.dateTextView.getText().toString(), saved.get(0).get("executeDate"));

		// 再进课题项目：点项目时它也展开，下面是这次就诊，点开它的记录
		projects = open();
		list = projects.projectList;
		list.performItemClick(group, 0, 0);
		// Takes the plan screen's intent off the queue so the next lookup finds the record
		// screen's intent instead.
		nextIntent(projects, ManagePatientClassProjectChild.class);
		assertTrue(list.isGroupExpanded(0));
		View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("复诊", ((TextView) child.findViewById(R.id.tv_childplan_name)).getText().toString());
		// With group 0 expanded, flat position 1 is the first child, which is the follow-up just
		// added.
		list.performItemClick(child, 1, 0);
		Intent record = nextIntent(projects, ManagePatientElvItemActivity.class);
		assertEquals("jczl", ((Plan) record.getSerializableExtra("plan")).getProjectMainId());
		assertEquals(patientId, record.getStringExtra("PatientId"));

		// 这次就诊的记录里“添加”两份项目问卷（阶段复诊，日期即就诊日期）并发送：记录里列出它们
		final ManagePatientElvItemActivity visit = start(ManagePatientElvItemActivity.class, record);
		click(visit, R.id.tv_plan_add);
		ShadowActivity.IntentForResult pick = shadowOf(visit).getNextStartedActivityForResult();
		final ProjectPlanQuestionActivity forms = start(ProjectPlanQuestionActivity.class, pick.intent);
		waitFor(() -> forms.questionList.size() == 2);
		((ListView) forms.findViewById(R.id.pll_questions)).performItemClick(null, 1, 1);
		((ListView) forms.findViewById(R.id.pll_questions)).performItemClick(null, 2, 2);
		((RadioButton) forms.findViewById(R.id.rb_plan_Fu)).setChecked(true);
		click(forms, R.id.tv_question_add);
		// The questionnaires are sent only after the confirm dialog's OK.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> forms.isFinishing());
		returnResult(visit, pick.intent, forms);
		waitFor(() -> visit.questionList.size() == 2);
		// The first questionnaire sent to the patient must carry the visit's executeDate as its
		// gatherDate.
		assertEquals(saved.get(0).get("executeDate"), server.questions.pushes(patientId).get(0).get("gatherDate"));
	}

	@Test
	public void addScreenOffersOnlyProjectsNotJoinedAndTheListReloadsAfterEnrolment() throws Exception {
		String other = server.addProject(doctor.id(), "癫痫长期随访研究", false);
		ManagePatientClassProject projects = open();
		click(projects, R.id.iv_add_project);
		ShadowActivity.IntentForResult add = shadowOf(projects).getNextStartedActivityForResult();
		final ManagePatientClassProjectAddActivity choose = start(ManagePatientClassProjectAddActivity.class, add.intent);
		// projectAdapter stays null until the list of joinable projects has loaded.
		waitFor(() -> choose.projectAdapter != null);
		// Only one project is offered, because the project the patient already joined is left out.
		assertEquals(1, choose.researchProjects.size());
		assertEquals("癫痫长期随访研究", ((ResearchProject) choose.projectAdapter.getItem(0)).getProjectName());
		ListView list = (ListView) choose.findViewById(R.id.patient_lv_project);
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult enrol = shadowOf(choose).getNextStartedActivityForResult();
		// Choosing a project starts the enrolment screen for a result, with that project's id and
		// the patient's id.
		assertEquals(CaseHistoryPatientProjectSave.class.getName(), enrol.intent.getComponent().getClassName());
		assertEquals(other, enrol.intent.getStringExtra("projectid"));
		assertEquals(patientId, enrol.intent.getStringExtra("patientid"));

		// 入组页保存后交回结果（SubmitResultCallback）
		server.research.addProjectPatient(other, patientId, doctor.id(), "", "0002", "2024-03-05");
		shadowOf(choose).receiveResult(enrol.intent, 1, new Intent());
		// Result code 1 makes the choose screen finish at once. Returning its result makes the
		// project screen reload, which shows two projects.
		assertTrue(choose.isFinishing());
		returnResult(projects, add.intent, choose);
		waitFor(() -> projects.projects.size() == 2);
	}
}
