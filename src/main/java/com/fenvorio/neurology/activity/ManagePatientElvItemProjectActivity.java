/*
 * Shows one patient's questionnaires for a single plan as a paged swipe-menu list, with the plan
 * name, plan blocks and add button hidden. onCreate reads the patient, project and Plan extras,
 * builds the list in initViews and loads page pageIndex through ExistingTaskListTask, always
 * passing the plan's execute date and name. showQuestions takes a loaded page and either replaces
 * or appends to questionList according to the shared refreshing flag, updating pageIndex from the
 * page the server reports. Results from child screens either reload the list or flag the last
 * opened question as new.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PlanQuestionAdapter;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.ExistingTaskListTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理患者 项目子页面(问卷列表)
 *
 */
public class ManagePatientElvItemProjectActivity extends
		BaseActivity {
	// 页面点击事件监听
	private View.OnClickListener clickListener = new ManagePatientElvItemProjectClickListener(
			this);
	TextView addButton;
	private SwipeMenuListView listView;
	private String patientName; // 界面标题显示的患者名称
	String patientId; // 患者ID
	String projectId; // 患者所在项目
	String have; // 是否有计划
	private String projectName; // 计划名称
	private LinearLayout projectPlanLayout;
	private LinearLayout normalPlanLayout;
	/**
	 * Sent with every list request, including the reload after request 100; showQuestions
	 * overwrites it with the page the server reports.
	 */
	int pageIndex = 0;
	private final int pageSize = 10;
	List<QuestionBean> questionList; // 问卷列表
	PlanQuestionAdapter questionAdapter;// 问卷适配器
	private SwipeMenuCreator menuCreator;
	/**
	 * Index of the last opened question; request 99 flags the entry at this index, so it must be
	 * in range when that result returns.
	 */
	int currentPosition; // 当前点击问卷的位置
	private TextView titleView ;
	View backView ;
	String projectMainId;
	private String executeDate;
	private TextView planNameView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		patientName = getIntent().getStringExtra("patientname");
		patientId = getIntent().getStringExtra("PatientId");
		projectId = getIntent().getStringExtra("projectId");
		have = getIntent().getStringExtra("have");
		// The "plan" extra is required; without it, plan is null and the next line throws
		// NullPointerException.
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		projectMainId = plan.getProjectMainId();
		projectName = plan.getProjectName();
		executeDate = plan.getExecuteDate();
		setContentView(R.layout.activity_plan_item_main);
		initViews();
		loadPlans(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化页面视图
	 *
	 * @see #onCreate(Bundle)
	 */
	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(patientName+"的病历");
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		addButton = (TextView) findViewById(R.id.tv_plan_add);
		planNameView = (TextView) findViewById(R.id.tv_plan_name);
		normalPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_norforproject);
		projectPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_for_project);
		// The plan summary blocks and the add button never show on this screen.
		planNameView.setVisibility(View.GONE);
		normalPlanLayout.setVisibility(View.GONE);
		projectPlanLayout.setVisibility(View.GONE);
		addButton.setVisibility(View.GONE);
		listView = (SwipeMenuListView) findViewById(R.id.lvc_plan);
		// Load-more stays off until a refresh reports more records than one page of 10.
		listView.setPullLoadEnable(false);
		addButton.setOnClickListener(clickListener);
		questionList = new ArrayList<>();
		questionAdapter = new PlanQuestionAdapter(this, questionList);
		initMenu();
		listView.setMenuCreator(menuCreator);
		listView.setAdapter(questionAdapter);
		listView.setOnMenuItemClickListener(new ProjectQuestionSwipeListener(
				this));
		listView.setPulldownListViewListener(new ManagePatientElvItemProjectPulldownListener(this));// 设置下拉和上拉事件的监听器
		listView.setOnItemClickListener(new ManagePatientElvItemProjectQuestionClickListener(this)); // 问卷列表的Item点击事件
	}

	/**
	 * 加载计划列表(及计划问卷列表)
	 *
	 * @return void
	 */
	void loadPlans(boolean showProgress) {
		ExistingTaskListTask task = new ExistingTaskListTask(
				ManagePatientElvItemProjectActivity.this, projectId, projectMainId,
				patientId, pageIndex, executeDate,projectName);
		if (showProgress) {
			task.setShowProgress(true);
		} else {
			task.setShowProgress(false);
		}
		task.setListener(new ManagePatientElvItemProjectQuestionLoadCallback(this));
		task.execute();
	}

	/**
	 * Starts true so the first page replaces the list; when false, results are appended.
	 */
	boolean refreshing = true;

	@Override
	public void onRefreshData() {
	}

	@Override
	protected void onLoadMore() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			// Unlike the case-record screen, request 100 reloads from the current pageIndex rather
			// than page 0, through the reload callback.
			if (requestCode == 100) {
				ExistingTaskListTask task = new ExistingTaskListTask(
						ManagePatientElvItemProjectActivity.this, projectId, projectMainId,
						patientId, pageIndex,executeDate,projectName);
				task.setListener(new ManagePatientElvItemProjectQuestionReloadCallback(this));
				task.execute();
			} else if (requestCode == 99) {
				// 刷新当前问卷的状态
				QuestionBean bean = questionList.get(currentPosition);
				bean.setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 病历列表刷新
	 */
	void showQuestions(QuestionListResultBean dataBean) {
		listView.stopRefresh();
		listView.stopLoadMore();
		if (refreshing) {
			// 刷新加载
			questionList.clear();
			questionList.addAll(dataBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			// Parses the string counts; for example, records "25" turns load-more on and "10" does
			// not, and a non-numeric value throws NumberFormatException.
			int records = Integer.valueOf(dataBean.getRecords());
			pageIndex = Integer.valueOf(dataBean.getPage());
			// 总条数大于每页条数时显示加载更多
			if (records > pageSize) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			questionList.addAll(dataBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			pageIndex = Integer.valueOf(dataBean.getPage());
		}
	}

	/**
	 * 初始化菜单
	 *
	 * @return void
	 */
	private void initMenu() {
		menuCreator = new ProjectQuestionSwipeMenuCreator(this);
	}

}
