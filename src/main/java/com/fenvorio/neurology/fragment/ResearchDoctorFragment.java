package com.fenvorio.neurology.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.OpenClassAdapter;
import com.fenvorio.neurology.adapter.ResearchProjectAdapter2;
import com.fenvorio.neurology.bean.OpenClassBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.task.ProjectPlanTask;
import com.fenvorio.neurology.task.ReleaseProjectListTask;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen: a project list and an open-class list share one search bar, one empty-state
 * image and one tab indicator drawable. Views are looked up on the host activity, so initView must
 * run after the activity layout holds these ids.
 */
public class ResearchDoctorFragment extends BaseFragment {

	TextView projectTab;// 他的邀请
	TextView openClassTab;// 我的邀请
	EditText searchInput;
	ImageView clearButton;
	TextView searchButton;

	PulldownListView openClassList;
	ArrayList<OpenClassBean> openClasses;
	OpenClassAdapter openClassAdapter;

	float projectTabWidth;
	float openClassTabWidth;
	Drawable tabIndicator;
	RelativeLayout searchLayout;
	protected int openClassPage;
	protected boolean openClassRefresh;
	protected int selectedOpenClass;

	PulldownListView projectList;
	/**
	 * Static so clearSelectedUnread and markUnread can reach the list without an instance; each
	 * initView replaces the list and adapter.
	 */
	public static List<ResearchProject> researchProjects;
	public static ResearchProjectAdapter2 projectAdapter;
	/**
	 * Index into researchProjects of the last tapped row, already shifted by one for the list
	 * header.
	 */
	protected static int selectedProject;
	ImageView emptyView;

	boolean projectRefresh = true;
	int projectPage = 1;
	int totalRecords = 0;
	/**
	 * Set true once initView has built researchProjects; the static helpers do nothing before
	 * that. It is never reset to false here.
	 */
	private static boolean active = false;
	/**
	 * Both lists enable load-more only when the server reports more records than one page holds.
	 */
	private final int pageSize = 10;

	/**
	 * Sent with every open-class request; only the search and clear buttons change it.
	 */
	String keyword = "";
	/**
	 * The open-class list is fetched lazily on the first switch to its tab, not in initView.
	 */
	protected boolean firstLoad = true;

	private BroadcastReceiver updateReceiver;
	private IntentFilter updateFilter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_research_doctor,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void initData() {

	}

	@Override
	protected void initView() {

		searchLayout = (RelativeLayout) getHostActivity().findViewById(
				R.id.rl_search);
		projectTab = (TextView) getHostActivity().findViewById(
				R.id.tv_project);
		openClassTab = (TextView) getHostActivity().findViewById(
				R.id.tv_openclass);
		searchInput = (EditText) getHostActivity().findViewById(
				R.id.et_searchname);
		// From here on, any edit to the search box shows the clear button.
		searchInput.addTextChangedListener(searchWatcher);
		clearButton = (ImageView) getHostActivity().findViewById(R.id.iv_clear);
		searchButton = (TextView) getHostActivity().findViewById(
				R.id.tv_gosearch);
		emptyView = (ImageView) getHostActivity().findViewById(
				R.id.no_resultId);

		openClassList = (PulldownListView) getHostActivity().findViewById(
				R.id.pull_openclass);
		// Load-more stays off until the first response shows more than one page of records.
		openClassList.setPullLoadEnable(false);

		openClasses = new ArrayList<OpenClassBean>();
		openClassAdapter = new OpenClassAdapter(getHostActivity(), openClasses);
		openClassList.setAdapter(openClassAdapter);
		openClassList
				.setPulldownListViewListener(new OpenClassPullListener(this));
		openClassList
				.setOnItemClickListener(new OpenClassItemClickListener(this));

		searchButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		projectTab.setOnClickListener(clickListener);
		openClassTab.setOnClickListener(clickListener);

		projectTabWidth = PhoneUtils.getTextWidth(projectTab, projectTab
				.getText().toString());
		openClassTabWidth = PhoneUtils.getTextWidth(openClassTab, openClassTab
				.getText().toString());

		// One drawable is shared by both tabs; switching tabs resizes it to the selected label's
		// text width and moves it across.
		tabIndicator = getRes().getDrawable(R.drawable.type_bottom);
		// The height is one pixel more than the drawable's minimum height.
		tabIndicator.setBounds(
				0,
				0,
				Math.round(projectTabWidth),
				tabIndicator.getMinimumHeight() + 1);
		projectTab.setCompoundDrawables(null, null, null, tabIndicator);
		openClassTab.setCompoundDrawables(null, null, null, null);
		// Set before loadProjects, so static callers may index researchProjects while it is still
		// empty.
		active = true;

		projectList = (PulldownListView) getHostActivity().findViewById(
				R.id.research_pull);
		projectList
				.setPulldownListViewListener(new ProjectPullListener(this));
		projectList.setOnItemClickListener(new ProjectItemClickListener(this));

		researchProjects = new ArrayList<ResearchProject>();
		projectAdapter = new ResearchProjectAdapter2(getHostActivity(),
				researchProjects);
		projectList.setAdapter(projectAdapter);

		loadProjects();
		// The receiver is registered here with no matching unregister in this class.
		initReceiver();
		getHostActivity().registerReceiver(updateReceiver, updateFilter);
	}

	private void initReceiver() {
		updateFilter = new IntentFilter();
		updateFilter.addAction("ACTION_UPDATE_OPENCLASS_LIST_ITEM");
		updateReceiver = new OpenClassUpdateReceiver(this);
	}

	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	private View.OnClickListener clickListener = new TabClickListener(this);

	/**
	 * On a refresh openClassPage is 0; on load-more it keeps the page number from the last
	 * response.
	 */
	void loadOpenClasses(boolean showProgress) {
		ReleaseProjectListTask task = new ReleaseProjectListTask(
				getHostActivity(), keyword, "", openClassPage);
		task.setShowProgress(showProgress);
		task.setListener(new OpenClassRefreshCallback(this));

		task.execute();

	}

	final void stopPullRefresh() {
		openClassList.stopRefresh();
		openClassList.stopLoadMore();
	}

	/**
	 * On refresh, the list is replaced and load-more is re-evaluated from the total record count;
	 * on load-more, items are appended and only the page number is updated. A null bean leaves
	 * everything as it was.
	 */
	void showOpenClasses(OpenClassListBean bean) {
		if (bean != null) {
			if (openClassRefresh) {
				openClasses.clear();
				openClasses.addAll(bean.getList());
				openClassAdapter.notifyDataSetChanged();

				// totalRecords is shared with the project list, so whichever list loaded last sets
				// it.
				totalRecords = Integer.valueOf(bean.getRecords());
				openClassPage = Integer.valueOf(bean.getPage());

				if (totalRecords > pageSize)
					openClassList.setPullLoadEnable(true);
				else
					openClassList.setPullLoadEnable(false);
			} else {
				openClasses.addAll(bean.getList());
				openClassAdapter.notifyDataSetChanged();
				openClassPage = Integer.valueOf(bean.getPage());
			}
		}
	}

	/**
	 * First load begins at offset 0, shows the default progress, and its callback also sets the
	 * empty view.
	 */
	private void loadProjects() {
		ProjectPlanTask task = new ProjectPlanTask(0, getHostActivity());
		task.setListener(new ProjectFirstLoadCallback(this));

		task.execute();

	}

	/**
	 * Unlike showOpenClasses this does not check for null, so callers must pass a non-null bean.
	 * The pull-to-refresh spinners stop before the data changes.
	 */
	void showProjects(ResearchProjectListBean bean) {
		projectList.stopLoadMore();
		projectList.stopRefresh();
		if (projectRefresh) {

			researchProjects.clear();
			researchProjects.addAll(bean.getPjList());
			projectAdapter.notifyDataSetChanged();

			totalRecords = Integer.valueOf(bean.getRecords());
			projectPage = Integer.valueOf(bean.getPage());

			if (totalRecords > pageSize)
				projectList.setPullLoadEnable(true);
			else
				projectList.setPullLoadEnable(false);
			
		} else {
			researchProjects.addAll(bean.getPjList());
			projectAdapter.notifyDataSetChanged();

			projectPage = Integer.valueOf(bean.getPage());
		}

	}

	/**
	 * Called after a project row is opened. It assumes selectedProject is still a valid index in
	 * the current list.
	 */
	public static void clearSelectedUnread() {// 点击一个项目时
		if (active)
			researchProjects.get(selectedProject).setUnReadNum(0);
	}

	/**
	 * Every project whose id matches gets an unread count of 1. An empty or null id matches
	 * nothing.
	 */
	public static void markUnread(String projectId) {// 有项目预约时把它的未读消息置1
		if (active) {
			String existingProjectId;
			for (ResearchProject project : researchProjects) {
				existingProjectId = project.getId();
				if (!TextUtils.isEmpty(projectId)
						&& projectId.equals(existingProjectId)) {
					project.setUnReadNum(1);
					projectAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Redraws the projects so unread counts changed elsewhere are shown on return.
		projectAdapter.notifyDataSetChanged();
	}

	@Override
	public void initListeners() {

	}

}
