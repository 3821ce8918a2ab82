/*
 * Shows the news screen: it reads news categories from the local "news_type" table into a static
 * list and builds a tabbed pager over that list, plus a popup grid for picking a category. Both
 * adapters get the same list instance. Tab selection is tracked in the static currentPosition,
 * which the page-change listener writes and getCurrentNewsType() and the click listener read. The
 * pager adapter is attached only in a posted Runnable, so it runs after the current fragment
 * transaction. Until then the tab indicator stays hidden and getCurrentNewsType() may already see
 * the loaded list.
 */
package com.fenvorio.neurology.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.NewsPagerAdapter;
import com.fenvorio.neurology.adapter.NewsTypeAdapter;
import com.fenvorio.neurology.bean.NewsTypeBean;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class NewsFragment extends BaseFragment{

	private ViewPager viewPager;
	private TextView titleText;
	ImageView searchIcon;
	private NewsPagerAdapter pagerAdapter;
	/**
	 * Static, so getCurrentNewsType() can read it without an instance. Each initView call replaces
	 * it with a fresh list, which drops any categories loaded before.
	 */
	private static List<NewsTypeBean> newsTypes;
	TabPageIndicator tabIndicator;

	GridView titleGridView;
	PopupWindow titlePopup;
	private View titlePopupView;
	NewsTypeAdapter gridAdapter;
	ImageView expandButton;

	/**
	 * Static and shared with the listeners: it holds the tab index that getCurrentNewsType() reads
	 * and that the popup grid highlights. It is reset to the first tab when the list is rebuilt.
	 */
	static int currentPosition = 0;

	// Listener
	private View.OnClickListener clickListener = new NewsFragmentClickListener(this);

	@Override
	protected void initView() {
		titleText = (TextView) getActivity().findViewById(R.id.tv_cernn_text);
		titleText.setText(R.string.newsStr);

		searchIcon = (ImageView)getActivity().findViewById(R.id.iv_title_right);
		searchIcon.setVisibility(View.VISIBLE);
		searchIcon.setImageResource(R.drawable.search_big);

		viewPager = (ViewPager) getActivity().findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) getActivity().findViewById(R.id.indicator);
		expandButton = (ImageView) getActivity().findViewById(R.id.details);
		expandButton.setOnClickListener(clickListener);

		// Keeps up to three pages on each side of the current one alive, so nearby category pages
		// are not rebuilt while the user swipes between tabs.
		viewPager.setOffscreenPageLimit(3);

		newsTypes = new ArrayList<NewsTypeBean>();
		// Reset together with the list so the stored index cannot point past the end of a shorter
		// new list.
		currentPosition = 0;

		// 读取新闻类别
		final Cursor cursor = EconApplication.getInstance().getManager().query(
				"news_type", new String[] { "type_id", "type_name" }, null, null, null, null,
				null);
		if(cursor != null){
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// never runs and newsTypes stays empty.
			cursor.moveToFirst();
			NewsTypeBean typeBean;
			while (!cursor.isAfterLast()) {
				typeBean = new NewsTypeBean();
				typeBean.setId(cursor.getString(cursor.getColumnIndex("type_id")));
				typeBean.setName(cursor.getString(cursor.getColumnIndex("type_name")));
				newsTypes.add(typeBean);
				cursor.moveToNext();
			}
			cursor.close();
		}

		//每一个tab
		pagerAdapter = new NewsPagerAdapter(getFragmentManager(), newsTypes, getActivity());
		// 分类页与本页共用 FragmentManager（support-v4 r7 没有子 FragmentManager），
		// 本页正在事务中创建，所以等事务结束后再设置适配器；指示器绑定前不参与测量
		tabIndicator.setVisibility(View.GONE);
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				viewPager.setAdapter(pagerAdapter);
				tabIndicator.setVisibility(View.VISIBLE);

				tabIndicator.setViewPager(viewPager);
				tabIndicator.setCurrentItem(0);
				// The listener is set on the indicator rather than the pager, because the
				// indicator owns the pager's listener after setViewPager and passes page events on
				// to it.
				tabIndicator.setOnPageChangeListener(new NewsPageChangeListener(NewsFragment.this));
			}
		});
		//选择分类的标签
		//弹出div
		LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titlePopupView = layoutInflater.inflate(R.layout.dialog_news_title, null);
		titleGridView = (GridView)titlePopupView.findViewById(R.id.titleGridView);

		// The grid reads the same list object as the pager adapter, so popup item positions line
		// up with tab positions.
		gridAdapter = new NewsTypeAdapter(newsTypes, getActivity());
		titleGridView.setAdapter(gridAdapter);
		titleGridView.setOnItemClickListener(new PopupItemClickListener(this));

		// Full-size popup with focus; the final true makes it focusable from the start.
		titlePopup = new PopupWindow(titlePopupView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		titlePopup.setFocusable(true);
		titlePopup.setOutsideTouchable(true);
		titlePopup.setTouchable(true);

		// Translucent black dims the screen behind the grid. Setting a background drawable is also
		// what lets outside touches dismiss the popup on older Android releases.
		ColorDrawable cd = new ColorDrawable(0x55000000);
		titlePopup.setBackgroundDrawable(cd);

		titlePopupView.setOnTouchListener(new PopupTouchListener(this));

		titlePopup.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * 取的当前的新闻类型 
	 * @return NewsTypeBean
	 */
	public static NewsTypeBean getCurrentNewsType() {
		// Returns null before initView has filled the list or when the table has no rows.
		// Otherwise it returns the entry at the last index written to currentPosition.
		if(newsTypes != null && newsTypes.size() > 0) {
			return newsTypes.get(currentPosition);
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news, container, false);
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
}
