/*
 * Follows a questionnaire from sending to reading the reply. The first test sends one through
 * QuestionSendActivity and answers it on the server. It then checks the sent list's reply labels,
 * red dot, detail page URL and the refresh after returning. The second test starts the
 * questionnaire page directly and calls its JavaScript bridge to check how a submission result is
 * handled.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.QuestionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import standin.Account;
import standin.QuestionHandlers;

/** 已发问卷：发给患者的问卷和答复情况，打开问卷页，页面提交答卷 */
public class QuestionExtendActivityTest extends StandInTestCase {

	@Test
	public void sentQuestionnairesShowRepliesAndReadingOneClearsItsDot() throws Exception {
		Account doctor = server.addAccount("13300133003", "pw133003", "冯医生");
		LoginActivityTest.logIn("13300133003", "pw133003");
		QuestionHandlers questions = server.questions;
		String patientId = server.addPatient(doctor.id(), "王患者", "男", "40", "13012340001");
		server.addPatient(doctor.id(), "李患者", "女", "35", "13012340002");
		// 医生把问卷库里的 MMSE 发给两位患者，王患者答了
		final QuestionSendActivity send = start(QuestionSendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				QuestionSendActivity.class).putExtra("question_id", "101"));
		waitFor(() -> send.patients.size() == 2);
		ListView patients = (ListView) send.findViewById(R.id.patientListView);
		// Both patients are ticked, at positions 1 and 2; the title-bar button then sends and
		// closes the screen.
		patients.performItemClick(null, 1, 1);
		patients.performItemClick(null, 2, 2);
		click(send, R.id.tv_title_right);
		waitFor(() -> send.isFinishing());
		// Marks the first push to 王患者 as answered, so only that row should read 已答复.
		questions.answer(questions.pushes(patientId).get(0).get("id").toString());

		// Built with an ActivityController rather than start() so the test can later pause and
		// resume this same instance.
		ActivityController<QuestionExtendActivity> screen = Robolectric.buildActivity(QuestionExtendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), QuestionExtendActivity.class)).setup();
		final QuestionExtendActivity sent = screen.get();
		waitFor(() -> sent.questionList.size() == 2);
		// The test does not rely on the list order, so the answered row's index is looked up by
		// name: 0 when 王患者 comes first, otherwise 1.
		int answered = "王患者".equals(sent.questionList.get(0).getPatientName()) ? 0 : 1;
		ListView list = (ListView) sent.findViewById(R.id.extendedQuestionListView);
		// List positions are one ahead of questionList indices, hence answered + 1.
		View row = QuestionLibraryActivityTest.row(list, answered + 1);
		assertEquals("简易精神状态检查量表(MMSE)", ((TextView) row.findViewById(R.id.question_tv_title)).getText().toString());
		assertEquals("已答复", ((TextView) row.findViewById(R.id.question_tv_start)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.question_iv_point).getVisibility());
		// The other row is at position 2 − answered: position 2 when the answered row is index 0,
		// and position 1 when it is index 1.
		assertEquals("未答复", ((TextView) QuestionLibraryActivityTest.row(list, 2 - answered).findViewById(R.id.question_tv_start)).getText().toString());

		final QuestionBean tapped = sent.questionList.get(answered);
		list.performItemClick(row, answered + 1, answered + 1);
		Intent page = nextIntent(sent, BrowserQuestonActivity.class);
		assertEquals("/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=" + tapped.getId() + "&type=1",
				page.getStringExtra("KEY_URL"));
		// 看完答卷回来，这一行重新取回，红点消失
		screen.pause().resume();
		// The same QuestionBean object fetched before the tap is watched here, so the refetch
		// updates existing rows in place rather than replacing them.
		waitFor(() -> !tapped.isDoctorreadEnable());
		assertTrue(tapped.isNewFlag());
	}

	@Test
	public void questionnairePageLoadsFromThePortalAndReportsTheSubmission() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserQuestonActivity.class)
				.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM")
				.putExtra("KEY_URL", "/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=p1&type=1&transferFlag=1");
		BrowserQuestonActivity page = start(BrowserQuestonActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.mWebView);
		// The relative KEY_URL is loaded under the portal host.
		assertEquals("http://portal.example/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=p1&type=1&transferFlag=1",
				shadowOf(web).getLastLoadedUrl());
		// When the page is opened from a list item, it hides the title-bar right button.
		assertEquals(View.GONE, page.findViewById(R.id.iv_title_right).getVisibility());
		// 页面里的脚本调用 questionnaireListener.onHandleResult
		Object bridge = shadowOf(web).getJavascriptInterface("questionnaireListener");
		// Looked up by reflection because the test only holds the bridge as an Object.
		Method onHandleResult = bridge.getClass().getMethod("onHandleResult", String.class);
		// "0" reports a failed submission, giving a retry toast and leaving the page open; "1"
		// closes the page with RESULT_OK.
		onHandleResult.invoke(bridge, "0");
		assertEquals("提交失败,请重试", lastToast());
		assertFalse(page.isFinishing());
		onHandleResult.invoke(bridge, "1");
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}
}
