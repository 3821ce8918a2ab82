/*
 * Shows one project patient's record under two tabs: a list of plan questions and a list of record
 * pictures, only one list visible at a time. onCreate reads patient, project and plan details from
 * the intent, builds the views through initView and opens on the question tab with the first page
 * loading. initView also picks which plan header panel to show from the "have" and cycleMark
 * flags. Question pages arrive in showQuestions, which replaces or appends according to isRefresh
 * and sets the page fields. A result with code 102 switches to the picture tab and reloads
 * pictures through loadPlanRecords, and openGallery shows those pictures full screen.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.PlanQuestionAdapter;
import com.fenvorio.neurology.adapter.WriterCaseFileImageAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.CourseFileTask;
import com.fenvorio.neurology.task.ExistingTaskListTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目患者具体病历
 * 
 * @ClassName: ResearchCourseElvItemActivity
 * 
 */
public class ResearchCourseElvItemActivity extends BaseActivity {

	/**
	 * planListView shows questions and fileListView shows pictures; the tab handling keeps one
	 * visible and the other gone.
	 */
	SwipeMenuListView planListView;
	SwipeMenuListView fileListView;
	TextView addPlanButton;
	private String patientName;

	WriterCaseFileImageAdapter fileAdapter;
	/**
	 * Backs fileAdapter and is the source openGallery builds its image list from.
	 */
	List<HealthFileDCPicBean> fileImageList;
	String infoId;

	private LinearLayout noPlanLayout;

	TextView historyTableTab;
	TextView historyFileTab;
	/**
	 * Underline under the selected tab; created in onCreate, so a 102 result handled before then
	 * would meet a null drawable.
	 */
	Drawable underlineDrawable;

	/**
	 * Schedule values taken from the Plan extra and shown as text in the header without parsing.
	 */
	private String projectId;
	private String haveFlag;
	private String executeDate;
	private String continueDateNum;
	private String startDateNum;
	private String executeTime;
	private String cycleDateNum;
	private String cycleMark;

	private String projectMainId;
	private String projectName;

	private LinearLayout planForProjectLayout;
	private TextView planNameText;
	private TextView planStartTimeText;

	private TextView forBigInTimeText;
	private TextView forEndTimeText;
	private TextView forAllTimeText;
	private TextView forStartTimeText;

	private LinearLayout fileSectionLayout;

	/**
	 * currentPage starts at 0 and is replaced by the page number of each question response;
	 * pageSize is only compared with the total record count.
	 */
	int currentPage = 0;
	private final int pageSize = 10;
	protected boolean autoLoad = true;

	private TextView titleText;
	View backButton;
	String patientId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		patientName = getIntent().getStringExtra("patientname");
		patientId = getIntent().getStringExtra("PatientId");
		infoId = getIntent().getStringExtra("infoId");
		projectId = getIntent().getStringExtra("projectId");
		haveFlag = getIntent().getStringExtra("have");
		// The "plan" extra is required: it is dereferenced right away, so a missing extra throws a
		// NullPointerException.
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		projectMainId = plan.getProjectMainId();
		projectName = plan.getProjectName();
		cycleMark = plan.getCycleMark();
		executeDate = plan.getExecuteDate();
		continueDateNum = plan.getContinueDateNum();
		startDateNum = plan.getStartDateNum();
		executeTime = plan.getExecuteTime();
		cycleDateNum = plan.getCycleDateNum();
		// The layout must be set before initView, which looks up its views.
		setContentView(R.layout.activity_plan_item_main);
		initView();
		fileSectionLayout.setVisibility(View.VISIBLE);
		// Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws with the drawable's existing bounds; the height is the minimum plus one
		// pixel.
		underlineDrawable = this.getResources().getDrawable(
				R.drawable.type_bottom);
		underlineDrawable.setBounds(0, 0,
				underlineDrawable.getMinimumWidth(),
				underlineDrawable.getMinimumHeight() + 1);
		historyTableTab.setCompoundDrawables(null, null, null, underlineDrawable);
		historyFileTab.setCompoundDrawables(null, null, null, null);
		planListView.setVisibility(View.VISIBLE);
		fileListView.setVisibility(View.GONE);
		// First page of questions, with the progress display shown.
		loadQuestions(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		// A missing "patientname" extra shows as "null" in the title, by string concatenation.
		titleText.setText(patientName + "的病历");
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		addPlanButton = (TextView) findViewById(R.id.tv_plan_add);
		addPlanButton.setVisibility(View.GONE);

		planNameText = (TextView) findViewById(R.id.tv_plan_name);
		planStartTimeText = (TextView) findViewById(R.id.tv_plan_starttiem);
		planForProjectLayout = (LinearLayout) findViewById(R.id.ll_plan_for_project);
		forBigInTimeText = (TextView) findViewById(R.id.tv_plan_forbigintiem);
		forEndTimeText = (TextView) findViewById(R.id.tv_plan_forendtiem);
		forAllTimeText = (TextView) findViewById(R.id.tv_plan_foralltime);
		forStartTimeText = (TextView) findViewById(R.id.tv_plan_forstarttime);
		fileSectionLayout = (LinearLayout) findViewById(R.id.ll_bdfj);

		historyTableTab = (TextView) findViewById(R.id.tv_history_table);
		historyFileTab = (TextView) findViewById(R.id.tv_history_file);

		historyTableTab.setOnClickListener(clickListener);
		historyFileTab.setOnClickListener(clickListener);

		noPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_norforproject);
		planListView = (SwipeMenuListView) findViewById(R.id.lvc_plan);
		fileListView = (SwipeMenuListView) findViewById(R.id.lvc_file);
		// Paging starts off for both lists; only the question list keeps pull to refresh, and
		// showQuestions turns its paging on when there are more records than one page.
		planListView.setPullLoadEnable(false);
		fileListView.setPullLoadEnable(false);
		fileListView.setPullRefreshEnable(false);
		// 添加滑动条目
		fileImageList = new ArrayList<HealthFileDCPicBean>();
		fileAdapter = new WriterCaseFileImageAdapter(this, fileImageList,
				fileListView);
		// Must run before setMenuCreator, as it assigns fileMenuCreator; otherwise null would be
		// passed.
		createFileMenu();
		// set creator
		fileListView.setMenuCreator(fileMenuCreator);
		fileListView.setAdapter(fileAdapter);

		addPlanButton.setOnClickListener(clickListener);

		// The list and adapter exist before onCreate starts the first load, so a response always
		// has somewhere to go.
		questionList = new ArrayList<QuestionBean>();
		questionAdapter = new PlanQuestionAdapter(this, questionList);
		// 添加滑动条目
		createPlanMenu();
		// set creator
		planListView.setMenuCreator(planMenuCreator);
		planListView.setAdapter(questionAdapter);
		planListView
				.setOnMenuItemClickListener(new ResearchCourseSwipeItemClickListener(this));
		fileListView
				.setOnMenuItemClickListener(new ResearchCoursePicSwipeListener(this));
		planListView.setPulldownListViewListener(new ResearchCourseRefreshListener(this));

		planNameText.setText(projectName);
		planStartTimeText.setText("执行时间：" + executeDate);

		forBigInTimeText.setText("开始日期：" + startDateNum);
		forEndTimeText.setText("持续时间：" + continueDateNum);
		forAllTimeText.setText("执行周期：" + cycleDateNum);
		forStartTimeText.setText("执行时间：" + executeTime);

		// have "1" with cycleMark "1" shows the schedule panel, have "1" with cycleMark "0" shows
		// the no-plan panel, and any other cycleMark, or have other than "1" or null, hides both
		// panels and the plan name.
		if ("1".equals(haveFlag)) {
			// 是计划性
			if ("1".equals(cycleMark)) {// 有计划
				planForProjectLayout.setVisibility(View.VISIBLE);
				noPlanLayout.setVisibility(View.GONE);
			} else if ("0".equals(cycleMark)) {// 没有计划
				planForProjectLayout.setVisibility(View.GONE);
				noPlanLayout.setVisibility(View.VISIBLE);
			} else {
				planForProjectLayout.setVisibility(View.GONE);
				noPlanLayout.setVisibility(View.GONE);
				planNameText.setVisibility(View.GONE);
			}
		} else {// 非计划性
			noPlanLayout.setVisibility(View.GONE);
			planForProjectLayout.setVisibility(View.GONE);
			planNameText.setVisibility(View.GONE);
		}

		planListView.setOnItemClickListener(new ResearchCourseQuestionClickListener(this));
		fileListView.setOnItemClickListener(new ResearchCoursePicClickListener(this));
	}

	/**
	 * Read when a 99 result returns; it must still be a valid index into questionList then, or get
	 * throws IndexOutOfBoundsException.
	 */
	int selectedIndex;
	List<QuestionBean> questionList;
	PlanQuestionAdapter questionAdapter;

	private View.OnClickListener clickListener = new ResearchCourseClickListener(this);

	void loadPlanRecords(boolean showProgress) {
		CourseFileTask task = new CourseFileTask(this, infoId);
		task.setShowProgress(showProgress);
		task.setListener(new ResearchCourseDcPicsCallback(this));
		task.execute();
	}

	/**
	 * true: the next response replaces questionList and resets the paging switch; false: it is
	 * appended.
	 */
	boolean isRefresh = true;

	void loadQuestions(boolean showProgress) {
		// The page sent is currentPage as it stands, 0 before any response has arrived.
		ExistingTaskListTask task = new ExistingTaskListTask(this, projectId,
				projectMainId, patientId, currentPage, executeDate, projectName);
		// Same as passing showProgress straight through.
		if (showProgress) {
			task.setShowProgress(true);
		} else {
			task.setShowProgress(false);
		}
		task.setListener(new ResearchCourseQuestionListCallback(this));
		task.execute();
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && data != null) {
			// Request code 99 flags the question at selectedIndex as new so the adapter redraws
			// it.
			if (requestCode == 99) {
				QuestionBean bean = questionList.get(selectedIndex);
				bean.setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			} else if (requestCode == 102) {

				planListView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
				underlineDrawable.setBounds(0, 0, underlineDrawable
						.getMinimumWidth(), underlineDrawable
						.getMinimumHeight() + 1);
				historyFileTab.setCompoundDrawables(null, null, null,
						underlineDrawable);
				historyTableTab.setCompoundDrawables(null, null, null, null);

				loadPlanRecords(true);
			}
		}
	}

	private SwipeMenuCreator planMenuCreator;
	private SwipeMenuCreator fileMenuCreator;

	private void createPlanMenu() {
		planMenuCreator = new ResearchCourseMultiSwipeMenuCreator(this);
	}

	private void createFileMenu() {
		fileMenuCreator = new ResearchCourseSwipeMenuCreator(this);
	}

	void openGallery(HealthFileDCPicBean picBean) {
		GalleryBean gallery = new GalleryBean();
		List<BaseBean> beans = new ArrayList<BaseBean>();

		// position is the index of the first picture whose big image equals the tapped one's, and
		// stays 0 when none matches or the list is empty; e.g. tapping the second of two distinct
		// images gives 1.
		String current = picBean.getBigImage();
		int position = 0;
		if (fileImageList != null && fileImageList.size() > 0) {
			for (HealthFileDCPicBean b : fileImageList) {
				BaseBean bean = new BaseBean();
				bean.setId(b.getId());
				bean.setContent(b.getBigImage());
				beans.add(bean);
			}
			if (beans.size() > 0) {
				for (int i = 0; i < beans.size(); i++) {
					if (current.equals(beans.get(i).getContent())) {
						position = i;
						break;
					}
				}
			}
		}
		gallery.setImgList(beans);
		gallery.setCurrentItemIndex(position);
		Intent intent = new Intent(this,
				EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", gallery);
		startActivity(intent);
	}

	void showQuestions(QuestionListResultBean bean) {
		// Both pull indicators stop whichever mode the response is for.
		planListView.stopRefresh();
		planListView.stopLoadMore();
		if (isRefresh) {
			questionList.clear();
			questionList.addAll(bean.getQuestionList());
			questionAdapter.notifyDataSetChanged();

			// records and page arrive as strings, and Integer.valueOf throws NumberFormatException
			// on non-numeric text. E.g. records "25" with pageSize 10 turns pull-to-load on, while
			// "10" turns it off, as one page holds them all.
			int totalRecords = Integer.valueOf(bean.getRecords());
			currentPage = Integer.valueOf(bean.getPage());

			if (totalRecords > pageSize) {
				planListView.setPullLoadEnable(true);
			} else {
				planListView.setPullLoadEnable(false);
			}
		} else {
			// Append mode leaves the pull-to-load switch as the last refresh set it.
			questionList.addAll(bean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			currentPage = Integer.valueOf(bean.getPage());
		}
	}

}
