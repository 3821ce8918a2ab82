/*
 * Checks BrowserActivity opened as the drawer's "about" page. The source key decides the loaded
 * address, the title and whether the right icon shows, and the test also covers how the
 * WebViewClient routes links and how the back button walks history. The test pushes the two
 * visited pages into the ShadowWebView history itself, as a web engine would record them, so the
 * back button has something to go back through.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 通用网页：按来源定标题和地址，页内链接留在本页、电话链接去拨号，返回先走网页历史 */
public class BrowserActivityTest extends StandInTestCase {

	@Test
	public void aboutPageCarriesVersionAndChannelAndBackWalksItsHistory() throws Exception {
		// 抽屉里的“关于”（SetFragmentClickListener）
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
				.putExtra("KEY_FROM_SOURCE", "ABOUT_ECON").putExtra("KEY_URL", "/about_doctor.html");
		BrowserActivity activity = start(BrowserActivity.class, intent);
		WebView web = (WebView) activity.findViewById(R.id.mWebView);
		// For ABOUT_ECON, the relative KEY_URL is prefixed with the portal host and gets
		// versionNum and channelNum appended, joined by a double ampersand.
		assertEquals("http://portal.example/about_doctor.html?versionNum=1.0&&channelNum=fenvorio",
				shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_title_right).getVisibility());
		// The title is checked after the chrome client is told progress reached 100.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_cernn_text)).getText().toString());

		// 页里点链接：普通链接在本页打开（网页内核把两页记进历史），电话链接交给拨号
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// Returning true means the activity handled the link itself by loading it in the same
		// WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://portal.example/team.html"));
		assertEquals("http://portal.example/team.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://portal.example/team.html");
		// A tel: link is handed to the dialer as ACTION_DIAL instead of being loaded.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-555-0100");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());

		// With two history entries, the first back press calls goBack and keeps the activity open;
		// the second finds no earlier page and finishes it.
		click(activity, R.id.iv_title_back);
		assertFalse(activity.isFinishing());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		click(activity, R.id.iv_title_back);
		assertTrue(activity.isFinishing());
	}
}
