/*
 * Checks the article reader when it is opened for a pushed article. The reader fetches the article
 * by id, loads its page into the WebView, offers a video and a PDF, shares the article, and
 * returns to the main screen. The tests read the results from Robolectric shadows and from
 * ShareUtils.shareService.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.util.ShareUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 读一篇动态文章：按 id 取回（推送打开时），网页、视频、PDF、分享、返回主界面 */
public class NewsInfoDetailsBrowserActivityTest extends StandInTestCase {

	/** 欢迎页为推送的文章建的 intent（SplashActivity.openNewsDetail） */
	static Intent pushed(String newsId) {
		// back_main is set so that the back-key check in the first test can expect MainActivity to
		// be started.
		return new Intent(RuntimeEnvironment.getApplication(), NewsInfoDetailsBrowserActivity.class)
				.putExtra("newsID", newsId).putExtra("back_main", true);
	}

	@Test
	public void pushedArticleLoadsItsPageVideoAndPdfSharesAndReturnsToMain() throws Exception {
		final NewsInfoDetailsBrowserActivity activity = start(NewsInfoDetailsBrowserActivity.class, pushed("8012"));
		final WebView web = (WebView) activity.findViewById(R.id.mWebView);
		// The page URL is only known after the article has been fetched, so the load is awaited.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://s.medportal.example/app/article.html?id=8012", shadowOf(web).getLastLoadedUrl());
		assertEquals("rbd-lecture-8012.pdf", ((TextView) activity.findViewById(R.id.pdfDesc)).getText().toString());

		click(activity, R.id.videoImg);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals("video/*", video.getType());
		assertEquals("http://media.example/video/8012.mp4", video.getDataString());
		click(activity, R.id.pdfLayout);
		assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());

		click(activity, R.id.iv_title_right);
		// Shares build up in shareService, so only the last entry is compared. It holds the title,
		// the info text, an empty field and the page URL.
		List<String[]> shared = ShareUtils.shareService.getShared();
		assertArrayEquals(new String[] { "快速眼动睡眠行为障碍与神经退行性疾病", activity.info, "",
				"http://s.medportal.example/app/article.html?id=8012" }, shared.get(shared.size() - 1));
		assertTrue(activity.info.length() > 0);

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		nextIntent(activity, MainActivity.class);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingArticleShowsNetworkErrorAndNoVideo() throws Exception {
		final NewsInfoDetailsBrowserActivity activity = start(NewsInfoDetailsBrowserActivity.class, pushed("1"));
		// No article is served for id "1". The screen only shows the network error toast, loads no
		// page and hides the video.
		waitFor(() -> activity.getString(R.string.netErrorMsgStr).equals(lastToast()));
		assertNull(shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
		assertEquals(View.GONE, activity.findViewById(R.id.videoLayout).getVisibility());
	}
}
