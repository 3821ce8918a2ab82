/*
 * Tests the screen that attaches project questionnaires to an enrolled patient. enrolPatient seeds
 * one patient in a project with two forms, plus a form in another project. open() waits for
 * exactly the project's two forms. With a ProjectMainId the screen also asks for a visit stage and
 * a date. The final dialog decides whether the forms are sent to the patient or only saved, and
 * the outcome is read from questions.pushes.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.Account;
import standin.QuestionHandlers;

/** 为项目患者选项目问卷（病程附就诊阶段和日期），发给患者或只存入 */
public class ProjectPlanQuestionActivityTest extends StandInTestCase {
	Account doctor;
	/**
	 * The server's question handlers; pushes(patientId) lists the forms stored for the patient.
	 */
	QuestionHandlers questions;
	String patientId;
	String projectId;
	String baseline;
	String updrs;

	@Before
	public void enrolPatient() throws Exception {
		doctor = server.addAccount("13300133007", "pw133007", "沈医生");
		LoginActivityTest.logIn("13300133007", "pw133007");
		questions = server.questions;
		patientId = server.addPatient(doctor.id(), "韩患者", "女", "58", "13012340007");
		projectId = server.addProject(doctor.id(), "帕金森病队列研究", false);
		server.research.addProjectPatient(projectId, patientId, doctor.id(), "", "0001", "2024-03-01");
		baseline = questions.addProjectQuestionnaire(projectId, "基线调查表");
		updrs = questions.addProjectQuestionnaire(projectId, "UPDRS评分表");
		// This form belongs to a different project, so open(), which waits for exactly two forms,
		// must never list it.
		questions.addProjectQuestionnaire(server.addProject(doctor.id(), "别的项目", false), "别的表");
	}

	/**
	 * have is "0" in both tests; the ProjectMainId argument is what switches between the two entry
	 * points.
	 */
	ProjectPlanQuestionActivity open(String projectMainId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanQuestionActivity.class)
				.putExtra("PatientId", patientId).putExtra("ProjectMainId", projectMainId)
				.putExtra("projectId", projectId).putExtra("have", "0");
		final ProjectPlanQuestionActivity screen = start(ProjectPlanQuestionActivity.class, intent);
		waitFor(() -> screen.questionList.size() == 2);
		return screen;
	}

	@Test
	public void courseRecordFormsGoToThePatientWithVisitStageAndDate() throws Exception {
		// 病程记录的“＋添加表单”（ResearchPatientElvItemClickListener，计划的 projectMainId 为 jczl）
		final ProjectPlanQuestionActivity screen = open("jczl");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_plan_question_top).getVisibility());
		click(screen, R.id.tv_question_add);
		assertEquals("请选择问卷", lastToast());

		ListView list = (ListView) screen.findViewById(R.id.pll_questions);
		// Positions 1 and 2 pick the baseline form and then the UPDRS form, the same order in
		// which the saved pushes come back.
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 2, 2);
		((RadioButton) screen.findViewById(R.id.rb_plan_Fu)).setChecked(true);
		click(screen, R.id.tv_plan_SFtime);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based in DatePickerDialog, so (2024, 2, 5) is 5 March and shows as
		// 2024-03-05.
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the date listener run before the text view is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-05", ((TextView) screen.findViewById(R.id.tv_plan_SFtime)).getText().toString());

		click(screen, R.id.tv_question_add);
		assertEquals("发送给患者？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		List<Map<String, Object>> saved = questions.pushes(patientId);
		// There is one push per ticked form, in list order. Each has the stage from the radio
		// button checked above and the picked date, and each is visible to the patient.
		assertEquals(2, saved.size());
		assertEquals(baseline, saved.get(0).get("quessionId"));
		assertEquals(updrs, saved.get(1).get("quessionId"));
		for (Map<String, Object> form : saved) {
			assertEquals("复诊", form.get("executeStage"));
			assertEquals("2024-03-05", form.get("gatherDate"));
			assertEquals(true, form.get("visibleAble"));
		}
	}

	@Test
	public void notSendingOnlySavesTheFormsForThePatient() throws Exception {
		// 项目患者页的“新建计划”（ResearchPatientInfoClickListener，项目没有队列）
		final ProjectPlanQuestionActivity screen = open("");
		// With an empty ProjectMainId the stage and date section is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.rl_plan_question_top).getVisibility());
		((ListView) screen.findViewById(R.id.pll_questions)).performItemClick(null, 2, 2);
		click(screen, R.id.tv_question_add);
		// Cancelling the send dialog still saves the form. It is stored hidden from the patient,
		// with no stage and an empty planId.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancel).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals("保存成功", lastToast());
		List<Map<String, Object>> saved = questions.pushes(patientId);
		assertEquals(1, saved.size());
		assertEquals(updrs, saved.get(0).get("quessionId"));
		assertEquals(false, saved.get(0).get("visibleAble"));
		assertEquals("", saved.get(0).get("executeStage"));
		assertTrue(questions.pushes(patientId).get(0).get("planId").toString().isEmpty());
	}
}
