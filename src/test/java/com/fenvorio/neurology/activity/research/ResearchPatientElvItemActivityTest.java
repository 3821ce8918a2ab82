/*
 * Shares setup and helpers for plan-item screens, and tests questionnaires and attachments on one
 * plan item. Before each test, a doctor, a project without queues and an enrolled patient are
 * created, and the doctor logs in. swipeMenu presses a named button in a row's swipe menu, and
 * albumResult builds the intent that an album picker would return.
 * ResearchCourseElvItemActivityTest reuses both helpers. The test sends one questionnaire, deletes
 * another, uploads one picture and deletes it, checking the server after each step.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Account;

/** 计划项的问卷（发送、删除）和附件（相册上传、删除） */
public class ResearchPatientElvItemActivityTest extends StandInTestCase {
	/**
	 * Set fresh by the setup method before each test, so no state carries over between tests.
	 */
	Account doctor;
	String projectId;
	String patientId;
	String projectPatientId;

	@Before
	public void addProjectPatient() throws Exception {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
		projectId = server.addProject(doctor.id(), "卒中随访研究", false);
		patientId = server.addPatient(doctor.id(), "张三", "男", "45", "13012345678");
		projectPatientId = server.research.addProjectPatient(projectId, patientId, doctor.id(), "", "P-001", "2024-01-10");
		LoginActivityTest.logIn("13300133000", "pw133000");
	}

	/** 点侧滑菜单上名为 title 的按钮（row 不含刷新头） */
	static void swipeMenu(ListView list, int row, String title) {
		ViewGroup layout = (ViewGroup) list.getAdapter().getView(row + 1, null, list);
		ViewGroup menu = (ViewGroup) layout.getChildAt(1);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
				menu.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("侧滑菜单里没有 " + title);
	}

	/** 相册页选了一张图片后交回的结果 */
	static Intent albumResult() throws Exception {
		// The file name is fixed, so each call overwrites the same cache file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ct.jpg");
		FileOutputStream out = new FileOutputStream(file);
		// Compressing a small 8 by 8 bitmap at quality 90 writes a real JPEG, so an upload from
		// this path has bytes to send.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		SysAlbumPicBean pic = new SysAlbumPicBean();
		pic.setPicPath(file.getAbsolutePath());
		List<SysAlbumPicBean> pics = new ArrayList<SysAlbumPicBean>();
		pics.add(pic);
		SysAlbumPicListBean bean = new SysAlbumPicListBean();
		bean.setAlbumPicList(pics);
		// The picture list is put under the extra key that the receiving screen reads in
		// onActivityResult.
		return new Intent().putExtra("KEY_SYSALBUM", bean);
	}

	@Test
	public void questionnairesSentOrDeletedAndPicturesUploadedAndDeleted() throws Exception {
		// Two questions belong to plan item m1 and one to m2. The screen is opened for m1, so it
		// must list two.
		String nihss = server.research.addQuestion(projectId, patientId, "m1", "", "", "NIHSS量表");
		String mrs = server.research.addQuestion(projectId, patientId, "m1", "", "", "mRS量表");
		server.research.addQuestion(projectId, patientId, "m2", "", "", "别的计划项的问卷");
		Plan plan = new Plan();
		plan.setProjectMainId("m1");
		plan.setProjectName("首诊");
		plan.setExecuteDate("2024-01-10");
		Intent intent = new Intent().putExtra("patientname", "张三").putExtra("PatientId", patientId)
				.putExtra("projectId", projectId).putExtra("have", "1").putExtra("ProjectPatientId", projectPatientId)
				.putExtra("isAuthorizePatiengFlag", false).putExtra("plan", plan);
		final ResearchPatientElvItemActivity item = start(ResearchPatientElvItemActivity.class, intent);
		waitFor(() -> item.questions.size() == 2);
		ListView questions = (ListView) item.findViewById(R.id.lvc_plan);
		swipeMenu(questions, 0, "发送");
		// Row 0 must be the first question seeded, since its server record is the one polled for
		// visibility.
		waitFor(() -> Boolean.TRUE.equals(server.research.question(nihss).get("visibleAble")));
		assertEquals("发送成功", lastToast());
		// Adapter position 1 is row 0 again, now redrawn with the sent label.
		View row = questions.getAdapter().getView(1, null, questions);
		assertEquals("已发送", ((TextView) row.findViewById(R.id.tv_planquestion_flag)).getText().toString());
		swipeMenu(questions, 1, "删除");
		waitFor(() -> item.questions.size() == 1);
		// Deleting row 1 removes the second m1 question from the server as well as from the list.
		assertNull(server.research.question(mrs));

		click(item, R.id.tv_history_file);
		click(item, R.id.tv_plan_add);
		click(item, R.id.caseinfo_ll_xiangc);
		Intent album = shadowOf(item).getNextStartedActivityForResult().intent;
		shadowOf(item).receiveResult(album, Activity.RESULT_OK, albumResult());
		waitFor(() -> item.dcPics.size() == 1);
		// Attachments are stored under the project patient id joined by a vertical bar to the plan
		// main id "m1".
		List<Map<String, Object>> stored = server.research.attachments(projectPatientId + "|m1");
		assertEquals(1, stored.size());
		// The stored big image name must resolve to an upload the server holds.
		assertNotNull(server.upload((String) stored.get(0).get("bigImage")));

		swipeMenu((ListView) item.findViewById(R.id.lvc_file), 0, "删除");
		waitFor(() -> item.dcPics.isEmpty());
		assertEquals(0, server.research.attachments(projectPatientId + "|m1").size());
	}
}
