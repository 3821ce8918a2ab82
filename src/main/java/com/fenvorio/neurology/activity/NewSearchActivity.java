/*
 * Search screen for news items. onCreate builds the views, attaches SearchTextWatcher to the
 * keyword box and requests hot keywords through ArticleTagListTask with SearchTypeListCallback.
 * Separate listener classes receive this activity. It exposes package-visible views and state
 * (keyword, pageNum, isRefresh, the news and keyword lists) along with showKeywords, showNewsList
 * and finishRefresh.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.NewsListAdapter;
import com.fenvorio.neurology.adapter.NewsSearchTypeAdapter;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.bean.NewsSearchTypeBean;
import com.fenvorio.neurology.task.ArticleTagListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态搜索
 */
public class NewSearchActivity extends BaseActivity {

	ImageView backImage, clearImage;
	EditText searchEdit;
	TextView sendText;
	// 热门关键词
	View keywordLayout;
	private GridView keywordGrid;
	PulldownListView resultListView;
	ImageView emptyImage;

	/**
	 * Backs newsAdapter and is only cleared and refilled in place, never reassigned.
	 */
	List<NewsBean> newsList = new ArrayList<NewsBean>();
	List<NewsSearchTypeBean> keywordTypes = new ArrayList<NewsSearchTypeBean>();
	private NewsListAdapter newsAdapter;

	// 刷新时替换结果，加载更多时追加
	boolean isRefresh = true;
	String keyword;
	int pageNum;

	/**
	 * Created during field initialisation, before onCreate, holding this activity so it can reach
	 * views that initViews assigns later.
	 */
	private View.OnClickListener clickListener = new SearchClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_search);
		initViews();
		// Attached after initViews because searchEdit is assigned only there.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		// 热门关键词
		ArticleTagListTask tagTask = new ArticleTagListTask(this);
		// Hot keywords load without a progress indicator.
		tagTask.setShowProgress(false);
		tagTask.setListener(new SearchTypeListCallback(this));
		tagTask.execute();
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.search_iv_back);
		clearImage = (ImageView) findViewById(R.id.search_iv_clear);
		searchEdit = (EditText) findViewById(R.id.search_et_keyword);
		sendText = (TextView) findViewById(R.id.search_tv_send);
		keywordLayout = findViewById(R.id.search_ll_keyword);
		keywordGrid = (GridView) findViewById(R.id.search_gv_keyword);
		resultListView = (PulldownListView) findViewById(R.id.search_lv_result);
		emptyImage = (ImageView) findViewById(R.id.search_iv_noresult);

		backImage.setOnClickListener(clickListener);
		clearImage.setOnClickListener(clickListener);
		sendText.setOnClickListener(clickListener);
		keywordGrid.setOnItemClickListener(new SearchTypeItemClickListener(this));

		newsAdapter = new NewsListAdapter(newsList, this, resultListView);
		resultListView.setAdapter(newsAdapter);
		// Both pull directions are enabled from the start, and SearchPulldownListener receives
		// their callbacks.
		resultListView.setPullRefreshEnable(true);
		resultListView.setPullLoadEnable(true);
		resultListView.setPulldownListViewListener(new SearchPulldownListener(this));
		resultListView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	/**
	 * 显示热门关键词
	 */
	void showKeywords() {
		// A null keywordTypes becomes an empty list, so the grid adapter never gets null.
		if (keywordTypes == null) {
			keywordTypes = new ArrayList<NewsSearchTypeBean>();
		}
		// A new adapter is built on each call, so calling again after keywordTypes changes
		// rebuilds the grid.
		keywordGrid.setAdapter(new NewsSearchTypeAdapter(this, keywordTypes));
		keywordLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示搜索结果
	 */
	void showNewsList(NewsInfoListResultBean bean) {
		// The clear runs even when bean is null, so a failed refresh empties the list and shows
		// the empty image.
		if (isRefresh) {
			newsList.clear();
		}
		if (bean != null && bean.getNewsBeanList() != null) {
			newsList.addAll(bean.getNewsBeanList());
		}
		newsAdapter.notifyDataSetChanged();
		resultListView.setVisibility(View.VISIBLE);
		// Example: a refresh with zero results leaves newsList empty, so emptyImage shows while
		// the list is also made visible.
		emptyImage.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 结束下拉刷新和加载更多
	 */
	void finishRefresh() {
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
	}
}
