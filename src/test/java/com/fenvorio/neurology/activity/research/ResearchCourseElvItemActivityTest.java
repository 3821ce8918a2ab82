/*
 * Runs the course-record screen of a project without queues through its questionnaires and its
 * attachments. Two questions are seeded, but only one may list for this plan. Sending that
 * question from the swipe menu must make it visible on the server. Adding an attachment chains
 * three screens through activity results: course, add-file, then the remark editor. Each screen is
 * started from the intent its caller asked for and answered with returnResult. The saved
 * attachment must show with its remark, and deleting it from the swipe menu must empty both the
 * screen list and the server.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.InputEditActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.bean.Plan;

import org.junit.Test;

import standin.Account;

/** 病程记录的问卷，以及带图片和备注的病程附件 */
public class ResearchCourseElvItemActivityTest extends StandInTestCase {

	@Test
	public void courseQuestionnairesAndRecordWithPictureAndRemark() throws Exception {
		Account doctor = server.addAccount("13300133000", "pw133000", "周医生");
		String projectId = server.addProject(doctor.id(), "头痛登记", false);
		String patientId = server.addPatient(doctor.id(), "张三", "男", "45", "13012345678");
		// An empty queue argument enrols the patient without a plan queue, which matches a project
		// that has none.
		String projectPatientId = server.research.addProjectPatient(projectId, patientId, doctor.id(), "", "P-001", "2024-01-10");
		String question = server.research.addQuestion(projectId, patientId, "", "2024-01-10", "首诊", "头痛日记");
		server.research.addQuestion(projectId, patientId, "", "2024-02-10", "复诊", "复诊的问卷");
		LoginActivityTest.logIn("13300133000", "pw133000");
		Plan plan = new Plan();
		plan.setProjectName("首诊");
		plan.setExecuteDate("2024-01-10");
		// infoId joins the project patient id and a plan key with a vertical bar. The same string
		// keys the stored attachments checked further down.
		String infoId = projectPatientId + "|sz20240110";
		Intent intent = new Intent().putExtra("infoId", infoId).putExtra("projectId", projectId)
				.putExtra("patientname", "张三").putExtra("PatientId", patientId).putExtra("have", "0").putExtra("plan", plan);
		final ResearchCourseElvItemActivity course = start(ResearchCourseElvItemActivity.class, intent);
		// Two questions exist for this patient, but the screen opened for this plan must list
		// exactly one.
		waitFor(() -> course.questionList.size() == 1);
		ResearchPatientElvItemActivityTest.swipeMenu((ListView) course.findViewById(R.id.lvc_plan), 0, "发送");
		waitFor(() -> Boolean.TRUE.equals(server.research.question(question).get("visibleAble")));

		click(course, R.id.tv_history_file);
		// The add click starts the add-file screen for a result. The test must start that screen
		// itself from the requested intent, and later return its result by hand.
		click(course, R.id.tv_plan_add);
		Intent request = shadowOf(course).getNextStartedActivityForResult().intent;
		final ResearchAddFileInfoActivity add = start(ResearchAddFileInfoActivity.class, request);
		click(add, R.id.caseinfo_tv_remark);
		Intent remarkRequest = shadowOf(add).getNextStartedActivityForResult().intent;
		InputEditActivity remark = start(InputEditActivity.class, remarkRequest);
		type(remark, R.id.et_content, "复查CT无新发病灶");
		click(remark, R.id.iv_title_right);
		// Passing the remark editor's result back is what fills the add screen's remark before it
		// saves.
		returnResult(add, remarkRequest, remark);
		click(add, R.id.tv_add_pic);
		click(add, R.id.caseinfo_ll_xiangc);
		Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
		// albumResult supplies a single generated JPEG, so exactly one picture is expected in the
		// add screen.
		shadowOf(add).receiveResult(album, Activity.RESULT_OK, ResearchPatientElvItemActivityTest.albumResult());
		waitFor(() -> add.dcPicList.size() == 1);
		click(add, R.id.iv_title_right);
		waitFor(() -> add.isFinishing());
		assertEquals("保存成功", lastToast());
		// Only after the add screen's result reaches the course screen does the course screen
		// reload its attachment list.
		returnResult(course, request, add);
		waitFor(() -> course.fileImageList.size() == 1);
		assertEquals("复查CT无新发病灶", course.fileImageList.get(0).getRemark());
		// The server count is read under infoId, the same key the course screen was opened with.
		assertEquals(1, server.research.attachments(infoId).size());

		ResearchPatientElvItemActivityTest.swipeMenu((ListView) course.findViewById(R.id.lvc_file), 0, "删除");
		waitFor(() -> course.fileImageList.isEmpty());
		assertEquals(0, server.research.attachments(infoId).size());
	}
}
