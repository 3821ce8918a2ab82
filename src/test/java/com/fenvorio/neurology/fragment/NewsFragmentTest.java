/*
 * Runs the splash screen so it stores the article categories in the local database, then logs in
 * and exercises the news tab. Each category page fills from the server's list endpoint and caches
 * its rows locally. count() reads the local tables directly, and server.requests(LIST) shows how
 * many list calls were made. The tests cover the first page, load-more, pull-to-refresh, category
 * selection from the popup, and a reopen that shows cached rows without a new request.
 */
package com.fenvorio.neurology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.GridView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.NewsInfoDetailsBrowserActivity;
import com.fenvorio.neurology.activity.SplashActivity;
import com.fenvorio.neurology.view.PulldownListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 动态：每个文章类别一页，先显示本地缓存，再取替身的列表；下拉刷新、加载更多、类别弹框 */
public class NewsFragmentTest extends StandInTestCase {
	/**
	 * Path of the article list endpoint. The tests count calls to it to tell cache hits from
	 * network loads.
	 */
	static final String LIST = "/client/videoLectures/list.do";

	Intent main;

	@Before
	public void startAndLogIn() throws Exception {
		// 欢迎页把文章类别存进本地库，然后登录
		server.addAccount("13200132000", "pw132000", "郑医生");
		Application app = RuntimeEnvironment.getApplication();
		start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Login waits until the splash has written all eight category rows, because the news pager
		// is built from them.
		waitFor(() -> count("news_type", null) == 8);
		main = LoginActivityTest.logIn("13200132000", "pw132000");
	}

	/**
	 * A null typeId counts every row in the table; otherwise only rows whose type_id matches are
	 * counted.
	 */
	static int count(String table, String typeId) {
		Cursor cursor = EconApplication.getInstance().getManager().query(table, null,
				typeId == null ? null : "type_id=?", typeId == null ? null : new String[] { typeId }, null, null, null);
		int n = cursor.getCount();
		// The cursor is closed after counting so repeated polling inside waitFor does not leave
		// cursors open.
		cursor.close();
		return n;
	}

	/** 打开主界面的动态标签，答第 position 个类别的列表页 */
	static NewsListFragment page(MainActivity activity, int position) {
		// Idling the main looper lets the pager attach its fragments. FragmentPagerAdapter tags
		// each one "android:switcher:<pagerId>:<position>".
		shadowOf(Looper.getMainLooper()).idle();
		return (NewsListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	MainActivity openNewsTab() {
		MainActivity activity = start(MainActivity.class, main);
		click(activity, R.id.main_tab_news);
		return activity;
	}

	@Test
	public void categoriesPageArticlesWithRefreshLoadMoreAndThePopup() throws Exception {
		MainActivity activity = openNewsTab();
		final NewsListFragment first = page(activity, 0);
		assertEquals("专家讲堂", first.newsType.getName());
		waitFor(() -> first.newsList.size() == 10);
		assertEquals("快速眼动睡眠行为障碍与神经退行性疾病", first.newsList.get(0).getNewsTitle());
		// The ten fetched rows are cached under the first category's type id.
		assertEquals(10, count("news", "501"));

		PulldownListView list = (PulldownListView) first.getView().findViewById(R.id.newsList);
		// Load-more brings in two more articles, for twelve in total.
		list.startLoadMore();
		waitFor(() -> first.newsList.size() == 12);
		// 下拉刷新：本地版本已是最新，替身答空列表，页面回到缓存的第一页
		list.startRefresh();
		// Three list requests are expected by now: the first load, the load-more and the refresh.
		waitFor(() -> server.requests(LIST) == 3 && first.newsList.size() == 10);

		NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("news");
		click(activity, R.id.details);
		assertTrue(news.titlePopup.isShowing());
		GridView grid = news.titleGridView;
		// Tapping the third grid cell selects the third category and closes the popup.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertFalse(news.titlePopup.isShowing());
		final NewsListFragment third = page(activity, 2);
		assertEquals("指南共识", third.newsType.getName());
		waitFor(() -> third.newsList.size() == 10 && count("news", "503") == 10);
	}

	@Test
	public void cachedArticlesShowFirstAndOpenWithTheirSummary() throws Exception {
		// This first open fetches and caches the page, which accounts for the single list request
		// checked below.
		final NewsListFragment fetched = page(openNewsTab(), 0);
		waitFor(() -> fetched.newsList.size() == 10);
		String summary = fetched.newsList.get(0).getContent();

		// 五分钟内再打开：只显示缓存，不再请求
		MainActivity activity = openNewsTab();
		NewsListFragment cached = page(activity, 0);
		assertEquals(10, cached.newsList.size());
		// Opening again within the cache window reuses the local rows, so the request count stays
		// at one.
		assertEquals(1, server.requests(LIST));
		PulldownListView list = (PulldownListView) cached.getView().findViewById(R.id.newsList);
		// Position 1 is expected to open the article whose summary was captured from newsList
		// index 0.
		list.performItemClick(null, 1, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsInfoDetailsBrowserActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(summary, article.getStringExtra("key_info"));
		assertEquals("/app/article.html?id=8012", article.getStringExtra("KEY_URL"));
		assertEquals("http://media.example/video/8012.mp4", article.getStringExtra("key_videoUrl"));
	}
}
