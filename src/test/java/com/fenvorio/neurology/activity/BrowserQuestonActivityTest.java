/*
 * Drives BrowserQuestonActivity as a questionnaire page. Tests open it with an intent carrying a
 * relative page address, then check the loaded address and the title. callFromPage imitates the
 * page's JavaScript calling the questionnaireListener bridge from a thread with no Looper. It then
 * lets the main looper run whatever the bridge posted. A result of "0" must only toast and keep
 * the page open, and "1" must finish it with RESULT_OK. When opened with back_main, the back
 * button must launch MainActivity.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** 问卷网页：页面提交后经 questionnaireListener 回报结果；从推送打开时返回回到主界面 */
public class BrowserQuestonActivityTest extends StandInTestCase {

	/**
	 * Builds the same intent as a questionnaire list item: source tag QUESTION_LIST_ITEM and a
	 * relative URL that the activity turns into an absolute address.
	 */
	static Intent questionnaire(String url) {
		return new Intent(RuntimeEnvironment.getApplication(), BrowserQuestonActivity.class)
				.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM").putExtra("KEY_URL", url);
	}

	/** 像网页里的 JavaScript 那样调用页面上名为 name 的接口 */
	static void callFromPage(WebView web, String name, String method, String argument) throws Exception {
		// The bridge object is looked up by the name the activity registered, and the method is
		// found by reflection with a single String parameter.
		Object bridge = shadowOf(web).getJavascriptInterface(name);
		Method call = bridge.getClass().getMethod(method, String.class);
		call.setAccessible(true);
		// 网页内核在自己的桥接线程（没有 Looper）上调用接口
		final Throwable[] failure = new Throwable[1];
		Thread bridgeThread = new Thread(() -> {
			try {
				call.invoke(bridge, argument);
			} catch (Exception e) {
				// invoke wraps whatever the interface throws, so the cause is kept and rethrown
				// below as an AssertionError on the test thread.
				failure[0] = e.getCause();
			}
		});
		bridgeThread.start();
		// join makes the call finish before the main looper is drained; otherwise anything it
		// posts could be missed.
		bridgeThread.join();
		if (failure[0] != null) {
			throw new AssertionError("接口在桥接线程上出错", failure[0]);
		}
		// Runs work the bridge posted to the main thread, such as the toast or finish, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageReportsFailureThenSubmission() throws Exception {
		// 问卷库里的一项（QuestionLibraryItemClickListener：问卷地址加 &type=1）
		BrowserQuestonActivity activity = start(BrowserQuestonActivity.class,
				questionnaire("/quession/quessionPage/quesstionDetailDoctor4App.html?id=31&type=1"));
		WebView web = (WebView) activity.findViewById(R.id.mWebView);
		assertEquals("http://portal.example/quession/quessionPage/quesstionDetailDoctor4App.html?id=31&type=1",
				shadowOf(web).getLastLoadedUrl());
		// Reporting 100% progress is what makes the page show its title.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals("问卷详情", ((TextView) activity.findViewById(R.id.tv_cernn_text)).getText().toString());

		// "0" is the failure result: a retry toast and the page stays open.
		callFromPage(web, "questionnaireListener", "onHandleResult", "0");
		assertEquals("提交失败,请重试", lastToast());
		assertFalse(activity.isFinishing());
		callFromPage(web, "questionnaireListener", "onHandleResult", "1");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void pushedQuestionnaireGoesBackToMain() throws Exception {
		// 推送打开、应用未运行时欢迎页建的 intent（SplashActivity.openQuestionnaire）
		BrowserQuestonActivity activity = start(BrowserQuestonActivity.class,
				questionnaire("/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=3&type=1")
						.putExtra("back_main", true));
		// With back_main set, back must start MainActivity as well as finishing, which nextIntent
		// checks.
		click(activity, R.id.iv_title_back);
		nextIntent(activity, MainActivity.class);
		assertTrue(activity.isFinishing());
	}
}
