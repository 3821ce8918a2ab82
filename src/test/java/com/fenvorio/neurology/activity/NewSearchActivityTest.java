/*
 * Covers the article search screen. open() starts the screen and waits for the hot keywords, after
 * which a test picks or types a keyword, searches, pages and opens results. State is read straight
 * from the activity's keywordTypes, newsList, keywordLayout and emptyImage fields.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.view.PulldownListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 动态搜索：热门关键词、按关键词搜文章、加载更多、无结果 */
public class NewSearchActivityTest extends StandInTestCase {

	/** 主界面动态页标题栏的搜索图标打开它（MainClickListener） */
	static NewSearchActivity open() throws Exception {
		final NewSearchActivity activity = start(NewSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class));
		// The keyword grid only fills once keywordTypes arrive, so without this wait the tests
		// could see an empty grid.
		waitFor(() -> !activity.keywordTypes.isEmpty());
		return activity;
	}

	@Test
	public void hotKeywordSearchPagesResultsOpensAnArticleAndANewKeywordStartsOver() throws Exception {
		final NewSearchActivity activity = open();
		GridView keywords = (GridView) activity.findViewById(R.id.search_gv_keyword);
		assertEquals(12, keywords.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.keywordLayout.getVisibility());
		// Tapping a keyword only fills the search box; the search itself runs on search_tv_send.
		keywords.performItemClick(null, 0, 0);
		assertEquals("卒中", ((TextView) activity.findViewById(R.id.search_et_keyword)).getText().toString());
		click(activity, R.id.search_tv_send);
		waitFor(() -> activity.newsList.size() == 10);
		assertEquals(View.GONE, activity.keywordLayout.getVisibility());

		PulldownListView results = (PulldownListView) activity.findViewById(R.id.search_lv_result);
		results.startLoadMore();
		// Ten results on the first page plus nine more makes 19, which shows that loading more
		// appends rather than replaces.
		waitFor(() -> activity.newsList.size() == 19);
		for (int i = 0; i < activity.newsList.size(); i++) {
			String text = activity.newsList.get(i).getNewsTitle() + activity.newsList.get(i).getContent();
			assertTrue(text, text.contains("卒中"));
		}
		// Item position 1 opens newsList entry 0, so list positions are one ahead of list indices.
		results.performItemClick(null, 1, 0);
		Intent article = nextIntent(activity, NewsInfoDetailsBrowserActivity.class);
		assertEquals(activity.newsList.get(0).getSingleUrl(), article.getStringExtra("KEY_URL"));

		// 翻页后换一个关键词，从第一页搜起
		type(activity, R.id.search_et_keyword, "脑炎");
		click(activity, R.id.search_tv_send);
		// Three results, not 19 + 3, shows that a new keyword restarts from the first page and
		// drops the old results.
		waitFor(() -> activity.newsList.size() == 3);
		assertEquals(View.GONE, activity.emptyImage.getVisibility());
	}

	@Test
	public void keywordWithoutArticlesShowsTheEmptyImage() throws Exception {
		final NewSearchActivity activity = open();
		type(activity, R.id.search_et_keyword, "脊髓灰质炎");
		click(activity, R.id.search_tv_send);
		waitFor(() -> activity.emptyImage.getVisibility() == View.VISIBLE);
		assertTrue(activity.newsList.isEmpty());
		// Clearing the keyword brings back the hot keyword panel and hides the empty image again.
		click(activity, R.id.search_iv_clear);
		assertEquals(View.VISIBLE, activity.keywordLayout.getVisibility());
		assertEquals(View.GONE, activity.emptyImage.getVisibility());
	}
}
