/*
 * Shows a paged news list for one news type. Rows cached in the local "news" table appear first,
 * and VideoLectureListTask then fetches pages from the network. A fetch starts when the page
 * becomes visible and its data is stale, or on pull-down refresh; load-more appends the next page.
 * Package-private helper classes share this fragment's newsType, newsList, page, firstPage and
 * typeVersion, and every result callback calls showNews and then refreshList.
 */
package com.fenvorio.neurology.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.adapter.NewsListAdapter;
import com.fenvorio.neurology.db.NewsTable;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.bean.NewsTypeBean;
import com.fenvorio.neurology.task.VideoLectureListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页
 */
public class NewsListFragment extends BaseFragment {

	/**
	 * Staleness threshold checked in whole minutes by loadIfStale.
	 */
	private static final long REFRESH_INTERVAL_MINUTES = 5;
	private PulldownListView listView;
	private NewsListAdapter adapter;
	NewsTypeBean newsType;
	Context context;
	List<NewsBean> newsList;
	private List<NewsBean> cachedNews;
	/**
	 * Version string sent with each request; it stays "0" until a common_version row exists for
	 * the type.
	 */
	String typeVersion = "0";
	/**
	 * Zero-based page index: onRefresh resets it and onLoadMore increments it before requesting.
	 */
	int page = 0;
	/**
	 * Tells showNews whether to replace the list (true) or append to it (false).
	 */
	boolean firstPage = true;

	public static NewsListFragment newInstance(Context context) {
		NewsListFragment fragment = new NewsListFragment();
		// initView falls back to the application context if this is still null.
		fragment.context = context;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_news_module,
				container, false);
		listView = (PulldownListView) contentView.findViewById(R.id.newsList);
		listView.setPullLoadEnable(true);
		return contentView;
	}

	private void bindListeners() {
		listView.setPulldownListViewListener(new NewsPulldownListener(this));
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	/**
	 * Example: with no stored timestamp for the type, now is stored, lastUpdate equals timeNow,
	 * and a load starts. At 7 minutes, elapsed is 7 > 5, so it loads again. At 5 min 59 s, integer
	 * division gives 5, which is not greater than 5, so nothing happens.
	 */
	private void loadIfStale() {
		long timeNow = System.currentTimeMillis();
		Long lastUpdate = EconApplication.getInstance().getTimestamps()
				.get(newsType.getId());

		if (null == lastUpdate) {
			lastUpdate = timeNow;
			EconApplication.getInstance().getTimestamps()
					.put(newsType.getId(), timeNow);
		}

		long elapsed = (timeNow - lastUpdate) / 1000 / 60;

		if (elapsed > REFRESH_INTERVAL_MINUTES
				|| lastUpdate == timeNow) {
			// Picks up the latest stored version for this type before requesting.
			Cursor cursor = EconApplication.getInstance().getManager()
					.query("common_version", null,
							"type_name=?",
							new String[] { String.valueOf(newsType.getId()) },
							null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				typeVersion = cursor.getString(cursor
						.getColumnIndex("type_version"));
				cursor.close();
			}
			// The final argument is true for first-page requests and false for load-more ones.
			// NewsRefreshCallback stamps the time again when the response arrives.
			VideoLectureListTask task = new VideoLectureListTask(getActivity(),
					this.page + "", newsType.getId(), typeVersion, true);
			task.setShowProgress(false);
			task.setListener(new NewsRefreshCallback(this));
			task.execute();
		}
	}

	/**
	 * Runs the same request as loadIfStale but without the staleness check, and routes the result
	 * to NewsInitCallback. The caller must set page to 0 first, as onRefresh does.
	 */
	final void refreshNews() {
		Cursor cursor = EconApplication
				.getInstance()
				.getManager()
				.query("common_version", null,
						"type_name=?",
						new String[] { String.valueOf(newsType.getId()) },
						null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			typeVersion = cursor.getString(cursor
					.getColumnIndex("type_version"));
			cursor.close();
		}
		VideoLectureListTask task = new VideoLectureListTask(getActivity(),
				this.page + "", newsType.getId(), typeVersion, true);
		task.setShowProgress(false);
		task.setListener(new NewsInitCallback(this));
		task.execute();
	}

	/**
	 * A null result is ignored. A non-empty first page replaces the list and becomes the new
	 * cachedNews. An empty first page restores cachedNews, so a refresh that returns nothing keeps
	 * the previous items. Later pages are appended.
	 */
	void showNews(NewsInfoListResultBean resultBean) {
		if (resultBean != null) {
			List<NewsBean> beans = resultBean.getNewsBeanList();
			if (firstPage) {
				if (beans != null && beans.size() > 0) {
					newsList.clear();
					newsList.addAll(beans);
					// The adapter holds newsList itself, so the list is edited in place and then
					// the adapter is notified.
					adapter.notifyDataSetChanged();
					cachedNews = beans;
				} else {
					newsList.clear();
					newsList.addAll(cachedNews);
					adapter.notifyDataSetChanged();
				}
			} else {
				newsList.addAll(resultBean.getNewsBeanList());
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Stops both indicators, so one call serves refresh and load-more results alike.
	 */
	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		this.page = 0;
		// newsType and context are resolved before loadCachedNews, because its query needs the
		// type id.
		if (newsType == null) {
			newsType = NewsFragment.getCurrentNewsType();
		}
		if (context == null) {
			context = MainActivity.getAppContext();
		}
		cachedNews = loadCachedNews();
		// newsList is a separate list from cachedNews, so clearing it in showNews leaves the cache
		// intact.
		newsList = new ArrayList<NewsBean>();
		newsList.addAll(cachedNews);
		adapter = new NewsListAdapter(newsList, context, listView);
		listView.setAdapter(adapter);
		bindListeners();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {	

	}

	public NewsTypeBean getNewsType() {
		return newsType;
	}

	public void setNewsType(NewsTypeBean newsType) {
		this.newsType = newsType;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loading is checked only when the page becomes visible, not when it is hidden.
		if (isVisibleToUser) {
			loadIfStale();			
		}
	}
	
	/**
	 * Returns an empty list when newsType is null; otherwise it returns the type's rows parsed by
	 * NewsTable.parseNews.
	 */
	private List<NewsBean> loadCachedNews() {
		List<NewsBean> news = new ArrayList<NewsBean>();
		if (newsType != null) {
			Cursor cursor = EconApplication
					.getInstance()
					.getManager()
					.query("news", null,
							"type_id=?",
							new String[] { String.valueOf(newsType.getId()) },
							null, null, null);
			news = NewsTable.parseNews(cursor);
			if (cursor != null) {
				cursor.close();
			}
		}
		return news;
	}
}
