/*
 * Covers the doctor's own questionnaires and sending one. myQuestions opens the list and waits for
 * the single questionnaire this doctor owns. Its add button either starts QuestionSendActivity or,
 * when opened from a chat, returns a card as the result. sendScreen starts the send screen for a
 * questionnaire and waits for both patients. Sending goes to ticked patients or, through
 * QuestionRequestLable, to every patient with one label, and is checked through questions.pushes.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Account;
import standin.QuestionHandlers;

/** 我的问卷：列出自建问卷、选一份放进聊天，发给选中的患者或打了某个标签的全部患者 */
public class QuestionSendActivityTest extends StandInTestCase {
	Account doctor;
	QuestionHandlers questions;

	@Before
	public void logIn() throws Exception {
		// Each test gets a freshly added doctor who is logged in, along with the server's question
		// handlers.
		doctor = server.addAccount("13300133002", "pw133002", "郑医生");
		LoginActivityTest.logIn("13300133002", "pw133002");
		questions = server.questions;
	}

	QuestionMyselfActivity myQuestions(Intent intent) throws Exception {
		final QuestionMyselfActivity activity = start(QuestionMyselfActivity.class, intent);
		// Exactly one questionnaire is expected, because the one seeded for someone-else must not
		// show up.
		waitFor(() -> activity.questions.size() == 1);
		return activity;
	}

	@Test
	public void myQuestionnaireGoesToTheSendScreenOrBackToTheChat() throws Exception {
		String id = questions.addQuestionnaire(doctor.id(), "头痛日记", "每天记录头痛的时间和程度");
		questions.addQuestionnaire("someone-else", "别人的问卷", "");
		QuestionMyselfActivity mine = myQuestions(new Intent(RuntimeEnvironment.getApplication(), QuestionMyselfActivity.class));
		ListView list = (ListView) mine.findViewById(R.id.myQuestionListView);
		QuestionLibraryActivityTest.row(list, 1).findViewById(R.id.questionAdd).performClick();
		// Without an Activity extra, the add button starts the send screen with the
		// questionnaire's title and id.
		Intent send = nextIntent(mine, QuestionSendActivity.class);
		assertEquals("头痛日记", send.getStringExtra("question_title"));
		assertEquals(id, send.getStringExtra("question_id"));

		// 聊天菜单“自建问卷”打开（ConversationMenuClickListener，request 120）
		mine = myQuestions(new Intent(RuntimeEnvironment.getApplication(), QuestionMyselfActivity.class)
				.putExtra("Activity", "EconConversationActivity"));
		list = (ListView) mine.findViewById(R.id.myQuestionListView);
		QuestionLibraryActivityTest.row(list, 1).findViewById(R.id.questionAdd).performClick();
		assertTrue(mine.isFinishing());
		// The chat card comes back with result code 1, not RESULT_OK. It carries the
		// questionnaire's id, its content and its url with &type=1 appended.
		assertEquals(1, shadowOf(mine).getResultCode());
		Intent card = shadowOf(mine).getResultIntent();
		assertEquals(id, card.getStringExtra("id"));
		assertEquals("每天记录头痛的时间和程度", card.getStringExtra("content"));
		assertEquals(mine.questions.get(0).getUrl() + "&type=1", card.getStringExtra("url"));
	}

	QuestionSendActivity sendScreen(String questionId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionSendActivity.class)
				.putExtra("question_title", "头痛日记").putExtra("question_id", questionId).putExtra("question_type", "1");
		final QuestionSendActivity send = start(QuestionSendActivity.class, intent);
		// Both seeded patients must load before a test ticks rows by position.
		waitFor(() -> send.patients.size() == 2);
		return send;
	}

	@Test
	public void sendsToTheChosenPatients() throws Exception {
		String id = questions.addQuestionnaire(doctor.id(), "头痛日记", "");
		String first = server.addPatient(doctor.id(), "王患者", "男", "40", "13012340001");
		String second = server.addPatient(doctor.id(), "李患者", "女", "35", "13012340002");
		final QuestionSendActivity send = sendScreen(id);
		click(send, R.id.tv_title_right);
		assertEquals("请选择患者", lastToast());

		ListView list = (ListView) send.findViewById(R.id.patientListView);
		// 后加入的患者在前
		list.performItemClick(null, 2, 2);
		// Row position 2 is 王患者, the first patient added, because newer patients are listed first;
		// its checkbox reflects the tick.
		assertTrue(((CheckBox) QuestionLibraryActivityTest.row(list, 2).findViewById(R.id.select)).isChecked());
		click(send, R.id.tv_title_right);
		waitFor(() -> send.isFinishing());
		assertEquals("已发送给1位患者", lastToast());
		List<Map<String, Object>> pushed = questions.pushes(first);
		assertEquals(1, pushed.size());
		assertEquals(id, pushed.get(0).get("quessionId"));
		assertTrue(questions.pushes(second).isEmpty());
	}

	@Test
	public void aRefusedSendKeepsTheScreenOpen() throws Exception {
		server.addPatient(doctor.id(), "王患者", "男", "40", "13012340001");
		server.addPatient(doctor.id(), "李患者", "女", "35", "13012340002");
		// 问卷已在网页端删掉
		final QuestionSendActivity send = sendScreen("deleted");
		((ListView) send.findViewById(R.id.patientListView)).performItemClick(null, 1, 1);
		click(send, R.id.tv_title_right);
		// The refusal arrives from the server as a toast, so it is awaited; the screen must not
		// finish on a failed send.
		waitFor(() -> "该问卷不存在".equals(lastToast()));
		assertFalse(send.isFinishing());
	}

	@Test
	public void sendsToEveryPatientCarryingTheChosenLabel() throws Exception {
		String id = questions.addQuestionnaire(doctor.id(), "头痛日记", "");
		String tagged = server.addPatient(doctor.id(), "王患者", "男", "40", "13012340001");
		String untagged = server.addPatient(doctor.id(), "李患者", "女", "35", "13012340002");
		String label = server.addLabel(doctor.id(), "偏头痛");
		// A second label with no patients, used to check the refusal for an empty label.
		server.addLabel(doctor.id(), "空标签");
		// 患者在网页端打上的标签
		server.patientArea.patient(tagged).put("tagIds", label);
		QuestionSendActivity send = sendScreen(id);
		click(send, R.id.questionLableLayout);
		// The label picker is started from the intent the send screen fired, and the send itself
		// happens on this picker screen.
		final QuestionRequestLable labels = start(QuestionRequestLable.class, nextIntent(send, QuestionRequestLable.class));
		waitFor(() -> labels.lables.size() == 2);
		click(labels, R.id.tv_title_right);
		assertEquals("请选择标签", lastToast());

		ListView list = (ListView) labels.findViewById(R.id.question_lv_lable);
		// Position 1 is 空标签, so the server finds no patients for it and the picker stays open.
		list.performItemClick(null, 1, 1);
		click(labels, R.id.tv_title_right);
		waitFor(() -> "该标签下没有患者".equals(lastToast()));
		assertFalse(labels.isFinishing());

		list.performItemClick(null, 0, 0);
		// Ticking position 0 clears the tick on position 1, so the picker holds a single label.
		assertFalse(labels.lables.get(1).isShow());
		click(labels, R.id.tv_title_right);
		waitFor(() -> labels.isFinishing());
		assertEquals("已发送给1位患者", lastToast());
		assertEquals(id, questions.pushes(tagged).get(0).get("quessionId"));
		// Only 王患者 carries 偏头痛, so 李患者 gets nothing and the toast counts one patient.
		assertTrue(questions.pushes(untagged).isEmpty());
	}
}
