/*
 * Shows one patient's case record for a single plan as a paged list of questionnaires; when the
 * "isShow" extra is "1", a tab bar also appears for switching to a list of attached images.
 * onCreate reads the patient ids and the serialized Plan from the intent, builds both swipe-menu
 * lists in initViews, and then starts loadPlans. showQuestions takes a loaded page and either
 * replaces or appends to questionList, depending on the shared refreshing flag, and updates
 * pageIndex. onActivityResult reacts to child screens by request code: it reloads the
 * questionnaires, flags one as new, switches to the image list, or uploads pictures picked from
 * the album. uploadPics sends those pictures in parallel behind a progress dialog that cannot be
 * cancelled, and openGallery opens all attachments in a gallery activity positioned at the tapped
 * image.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PlanQuestionAdapter;
import com.fenvorio.neurology.adapter.WriterCaseFileImageAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CourseFileTask;
import com.fenvorio.neurology.task.ExistingTaskListTask;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理患者 项目病历完整版
 */
public class ManagePatientElvItemActivity extends BaseActivity {
	// 页面点击事件监听
	private View.OnClickListener clickListener = new ActivityBackClickListener(
			this);
	TextView addButton;
	SwipeMenuListView planListView;
	private String patientName; // 界面标题显示的患者名称
	String patientId; // 患者ID
	String projectId;
	private String projectName;
	/**
	 * Set from the "have" extra; only "1" lets initViews show the plan details.
	 */
	String have;
	private LinearLayout projectPlanLayout;
	private String cycleMark;
	private String executeDate;
	private String continueDateNum;
	private TextView beginTimeView;
	private TextView endTimeView;
	private String startDateNum;
	private TextView allTimeView;
	private LinearLayout normalPlanLayout;
	private String cycleDateNum;
	private String executeTime;
	private TextView startTimeView;

	/**
	 * Page passed to the next ExistingTaskListTask; it starts at 0 and showQuestions then
	 * overwrites it with the page number each result reports.
	 */
	int pageIndex = 0;
	private final int pageSize = 10;
	List<QuestionBean> questionList; // 问卷列表
	PlanQuestionAdapter questionAdapter;// 问卷适配器
	private SwipeMenuCreator planMenuCreator;
	private SwipeMenuCreator fileMenuCreator;
	protected boolean isFirstPage = true;
	/**
	 * Index into questionList of the last opened question; request 99 in onActivityResult flags
	 * the entry at this index, so it must still be in range when that result arrives.
	 */
	int currentPosition; // 当前点击问卷的位置
	private TextView titleView;
	View backView;
	private String isShow;
	String projectPatientId;
	LinearLayout albumLayout;
	LinearLayout payLayout;
	LinearLayout priceLayout;
	boolean authorizeFlag;
	TextView fileTab, tableTab;
	String projectMainId;
	private LinearLayout fileLayout;
	// 相册中选择的图片
	private List<SysAlbumPicBean> selectedPics;

	// 提示对话框
	Dialog progressDialog;
	TextView uploadedSizeView;
	private TextView totalSizeView;
	/**
	 * Progress counters for one upload batch; uploadPics resets them to 0 of n and writes both
	 * into the dialog.
	 */
	int totalCount;
	int uploadedCount;
	/**
	 * Same value as the literal 100 tested in onActivityResult, so an album result that carries
	 * data both reloads the questionnaires and may start an upload.
	 */
	private final int albumRequestCode = 100; // 跳转到系统相册返回值
	private final int fileRequestCode = 101;
	WriterCaseFileImageAdapter fileAdapter;
	SwipeMenuListView fileListView; // 病历附件
	List<HealthFileDCPicBean> fileBeans; // 档案图片列表
	private File tempFile;
	private TextView planNameView;
	private TextView planStartTimeView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		patientName = getIntent().getStringExtra("patientname");
		patientId = getIntent().getStringExtra("PatientId");
		projectId = getIntent().getStringExtra("projectId");
		have = getIntent().getStringExtra("have");
		isShow = getIntent().getStringExtra("isShow");
		projectPatientId = getIntent().getStringExtra("ProjectPatientId");
		authorizeFlag = getIntent().getBooleanExtra("isAuthorizePatiengFlag",
				false);
		// The "plan" extra is required: if it is absent, plan is null and the next line throws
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
		// The layout must be set before initViews, because findViewById returns null before
		// setContentView.
		setContentView(R.layout.activity_plan_item_main);
		initViews();
		// Both branches show the questionnaire list and load its first page with a progress
		// indicator; only the full mode also reveals the tab bar with the questionnaire tab
		// selected.
		if ("1".equals(isShow)) {
			// 计划完整显示
			fileLayout.setVisibility(View.VISIBLE);
			// setCompoundDrawables draws with the drawable's own bounds, so bounds are set first;
			// the underline is made one pixel taller than the drawable's minimum height.
			tabIndicatorDrawable = getResources().getDrawable(
					R.drawable.type_bottom);
			tabIndicatorDrawable.setBounds(0, 0,
					tabIndicatorDrawable.getMinimumWidth(),
					tabIndicatorDrawable.getMinimumHeight() + 1);
			tableTab.setCompoundDrawables(null, null, null,
					tabIndicatorDrawable);
			fileTab.setCompoundDrawables(null, null, null, null);
			planListView.setVisibility(View.VISIBLE);
			fileListView.setVisibility(View.GONE);
			loadPlans(true);
		} else {
			planListView.setVisibility(View.VISIBLE);
			loadPlans(true);
		}
		super.onCreate(savedInstanceState);
	}

	Drawable tabIndicatorDrawable;

	/**
	 * 初始化页面视图
	 *
	 * @see #onCreate(Bundle)
	 */
	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(patientName + "的病历");
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		addButton = (TextView) findViewById(R.id.tv_plan_add);
		planNameView = (TextView) findViewById(R.id.tv_plan_name);
		planStartTimeView = (TextView) findViewById(R.id.tv_plan_starttiem);
		projectPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_for_project);
		beginTimeView = (TextView) findViewById(R.id.tv_plan_forbigintiem);
		endTimeView = (TextView) findViewById(R.id.tv_plan_forendtiem);
		allTimeView = (TextView) findViewById(R.id.tv_plan_foralltime);
		startTimeView = (TextView) findViewById(R.id.tv_plan_forstarttime);
		fileLayout = (LinearLayout) findViewById(R.id.ll_bdfj);
		tableTab = (TextView) findViewById(R.id.tv_history_table);
		fileTab = (TextView) findViewById(R.id.tv_history_file);
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		payLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);
		payLayout.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);
		tableTab.setOnClickListener(clickListener);
		fileTab.setOnClickListener(clickListener);
		normalPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_norforproject);
		planListView = (SwipeMenuListView) findViewById(R.id.lvc_plan);
		fileListView = (SwipeMenuListView) findViewById(R.id.lvc_file);
		// Load-more stays off until showQuestions sees more records than one page holds; the file
		// list never pages or refreshes.
		planListView.setPullLoadEnable(false);
		fileListView.setPullLoadEnable(false);
		fileListView.setPullRefreshEnable(false);
		fileBeans = new ArrayList<HealthFileDCPicBean>();
		fileAdapter = new WriterCaseFileImageAdapter(this, fileBeans,
				fileListView);
		// Each menu creator must exist before setMenuCreator is called, so the create call runs
		// first; the same order holds for the plan list below.
		createFileMenu();
		fileListView.setMenuCreator(fileMenuCreator);
		fileListView.setAdapter(fileAdapter);
		addButton.setOnClickListener(clickListener);
		questionList = new ArrayList<QuestionBean>();
		questionAdapter = new PlanQuestionAdapter(this, questionList);
		createPlanMenu();
		planListView.setMenuCreator(planMenuCreator);
		planListView.setAdapter(questionAdapter);
		planListView
				.setOnMenuItemClickListener(new PlanMenuItemClickListener(this));
		fileListView
				.setOnMenuItemClickListener(new FileMenuItemClickListener(this));
		planListView
				.setPulldownListViewListener(new ManagePatientElvItemPulldownListener(
						this));
		planNameView.setText(projectName);
		planStartTimeView.setText("执行时间："+executeDate);
		beginTimeView.setText("开始日期：" + startDateNum);
		endTimeView.setText("持续时间：" + continueDateNum);
		allTimeView.setText("执行周期：" + cycleDateNum);
		startTimeView.setText("执行时间：" + executeTime);
		// With "have" equal to "1", a cycleMark of "1" shows the project plan block and "0" shows
		// the normal block; any other value, or any other "have", hides both blocks and the plan
		// name.
		if ("1".equals(have)) {// 是否有计划
			if ("1".equals(cycleMark)) {// 一次性或周期性
				projectPlanLayout.setVisibility(View.VISIBLE);
				normalPlanLayout.setVisibility(View.GONE);
			} else if ("0".equals(cycleMark)) {
				projectPlanLayout.setVisibility(View.GONE);
				normalPlanLayout.setVisibility(View.VISIBLE);
			} else {
				projectPlanLayout.setVisibility(View.GONE);
				normalPlanLayout.setVisibility(View.GONE);
				planNameView.setVisibility(View.GONE);
			}
		} else {
			normalPlanLayout.setVisibility(View.GONE);
			projectPlanLayout.setVisibility(View.GONE);
			planNameView.setVisibility(View.GONE);
		}
		planListView
				.setOnItemClickListener(new ManagePatientElvItemQuestionClickListener(
						this));
		fileListView
				.setOnItemClickListener(new ManagePatientElvItemPicClickListener(
						this));
		// Reused buffer for album selections; onActivityResult clears and refills it before each
		// upload.
		selectedPics = new ArrayList<SysAlbumPicBean>();
		// Must run before any upload, since uploadPics uses progressDialog and the two counter
		// views created here.
		initDialog();
	}

	protected void initDialog() {
		progressDialog = new Dialog(ManagePatientElvItemActivity.this,
				R.style.econLittleProgressBar);
		View contentView = LayoutInflater.from(
				ManagePatientElvItemActivity.this).inflate(
				R.layout.dialog_prograss_upload_pic, null);
		progressDialog.setContentView(contentView);
		progressDialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor an outside tap closes the dialog, so it stays open until code
		// dismisses it.
		progressDialog.setCancelable(false);
		Window window = progressDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		float density = getResources().getDisplayMetrics().density;
		// The dialog size is fixed in raw pixels and chosen by screen density: 600 x 200 at
		// density 3.0 or above, and 400 x 120 below it (for example at density 2.0).
		if (density >= 3.0) {
			window.setLayout(600, 200);
		} else {
			window.setLayout(400, 120);
		}
		uploadedSizeView = (TextView) contentView.findViewById(R.id.uploadedSize);
		totalSizeView = (TextView) contentView.findViewById(R.id.totalSize);
	}

	/**
	 * 加载档案列表
	 *
	 * @return void
	 */
	void loadFileList(boolean showProgress) {
		// Fetches the attachment images for this project patient and plan;
		// ManagePatientElvItemDcLoadCallback receives the result.
		CourseFileTask task = new CourseFileTask(projectPatientId,
				projectMainId, this);
		task.setShowProgress(showProgress);
		// 设置监听
		task.setListener(new ManagePatientElvItemDcLoadCallback(this));
		task.execute();
	}

	/** 计划问卷列表的第 page 页：jczl 计划的问卷按就诊阶段和日期存入（ProjectPlanClickListener），也按它们列出 */
	private ExistingTaskListTask questionListTask(int page) {
		return "jczl".equals(projectMainId) ? new ExistingTaskListTask(this, projectId, projectMainId, patientId, page,
				executeDate, projectName) : new ExistingTaskListTask(this, projectId, projectMainId, patientId, page);
	}

	/**
	 * 加载计划列表(及计划问卷列表)
	 *
	 * @return void
	 */
	void loadPlans(boolean showProgress) {
		// Uses the current pageIndex, so a call made after a page has loaded requests the page the
		// server last reported rather than page 0.
		ExistingTaskListTask task = questionListTask(pageIndex);
		if (showProgress) {
			task.setShowProgress(true);
		} else {
			task.setShowProgress(false);
		}
		task.setListener(new ManagePatientElvItemQuestionLoadCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every returning child screen first collapses the price panel and shows the add button
		// again.
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
		}
		if (intent != null) {
			if (requestCode == 100) {
				// Request 100 with data reloads from page 0 through the reload callback rather
				// than the normal load callback.
				ExistingTaskListTask task = questionListTask(0);
				task.setListener(new ManagePatientElvItemQuestionReloadCallback(
						this));
				task.execute();
			} else if (requestCode == 99) {
				// 刷新当前问卷的状态
				QuestionBean bean = questionList.get(currentPosition);
				bean.setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			} else if (requestCode == 102) {
				// Request 102 switches to the file tab: it shows the file list, moves the
				// underline to the file tab and reloads the attachments with progress.
				planListView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
				tabIndicatorDrawable.setBounds(0, 0,
						tabIndicatorDrawable.getMinimumWidth(),
						tabIndicatorDrawable.getMinimumHeight() + 1);
				fileTab.setCompoundDrawables(null, null, null,
						tabIndicatorDrawable);
				tableTab.setCompoundDrawables(null, null, null, null);
				loadFileList(true);
			}
		} else {
			// An album request that returns no data still reloads the questionnaires from page 0.
			if (requestCode == albumRequestCode) {
				ExistingTaskListTask task = questionListTask(0);
				task.setListener(new ManagePatientElvItemQuestionReloadCallback(this));
				task.execute();
			}
		}
		// Only an OK album result with a non-null picture list starts an upload, and the previous
		// selection is discarded first.
		if (requestCode == albumRequestCode) {
			if (resultCode == RESULT_OK && intent != null) {
				SysAlbumPicListBean picsBean = (SysAlbumPicListBean) intent
						.getSerializableExtra("KEY_SYSALBUM");
				if (picsBean != null) {
					selectedPics.clear();
					selectedPics.addAll(picsBean.getAlbumPicList());
					uploadPics();
				}
			}
		}
		// Request 999 with data reloads the attachments, whichever tab is showing.
		if (requestCode == 999) {
			if (intent != null) {
				loadFileList(true);
			}
		}
	}

	/**
	 * Starts true so the first loaded page replaces the list; when false, showQuestions appends
	 * instead.
	 */
	boolean refreshing = true;

	@Override
	public void onRefreshData() {
	}

	@Override
	protected void onLoadMore() {
	}

	/**
	 * 病历列表刷新
	 */
	void showQuestions(QuestionListResultBean dataBean) {
		// Stops both pull indicators whether the load replaces or appends.
		planListView.stopRefresh();
		planListView.stopLoadMore();
		if (refreshing) {
			// 刷新加载
			questionList.clear();
			questionList.addAll(dataBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			// Records and page arrive as strings and are parsed here, and a non-numeric value
			// throws NumberFormatException; for example, records "25" turns load-more on and "10"
			// leaves it off.
			int records = Integer.valueOf(dataBean.getRecords());
			pageIndex = Integer.valueOf(dataBean.getPage());
			// 总条数大于每页条数时显示加载更多
			if (records > pageSize) {
				planListView.setPullLoadEnable(true);
			} else {
				planListView.setPullLoadEnable(false);
			}
		} else {
			// Appended pages keep the previous load-more setting.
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
	private void createPlanMenu() {
		planMenuCreator = new QuestionMenuCreator(this);
	}

	private void createFileMenu() {
		fileMenuCreator = new FileMenuCreator(this);
	}

	/**
	 * 上传图片并插入数据库
	 *
	 * @return void
	 */
	private void uploadPics() {
		// A dialog left open by an earlier batch is closed so the counters restart from zero.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (selectedPics == null || selectedPics.size() <= 0) {
			return;
		}
		totalCount = selectedPics.size();
		uploadedCount = 0;
		uploadedSizeView.setText(String.valueOf(uploadedCount));
		totalSizeView.setText(String.valueOf(totalCount));
		progressDialog.show();
		// One PicUploadTask per picture, all started together without their own progress display,
		// each tagged "ProjectPlan" and reporting to its own UploadCallback.
		for (int i = 0; i < totalCount; i++) {
			SysAlbumPicBean bean = selectedPics.get(i);
			PicUploadTask picUploadTask = new PicUploadTask(this,
					bean.getPicPath(), projectPatientId, projectMainId, "ProjectPlan");
			picUploadTask.setShowProgress(false);
			picUploadTask.setListener(new UploadCallback(this));
			picUploadTask.execute();
		}
	}

	// 打开大图
	void openGallery(HealthFileDCPicBean bean) {
		GalleryBean galleryBean = new GalleryBean();
		// Stays 0 when nothing matches, so the viewer opens on the first image.
		int currentItem = 0;
		List<BaseBean> bigImgs = new ArrayList<BaseBean>();
		String curBigImage = bean.getBigImage();
		if (fileBeans != null && fileBeans.size() > 0) {
			// Each attachment becomes a BaseBean holding its id and big image, in list order, so
			// the indices match fileBeans.
			for (HealthFileDCPicBean b : fileBeans) {
				BaseBean baseBean = new BaseBean();
				baseBean.setId(b.getId());
				baseBean.setContent(b.getBigImage());
				bigImgs.add(baseBean);
			}
			if (bigImgs.size() > 0) {
				// 取得当前选择的图片
				for (int i = 0; i < bigImgs.size(); i++) {
					BaseBean bb = bigImgs.get(i);
					// The first match wins: with three attachments and the second one tapped,
					// currentItem becomes 1, and duplicate images resolve to the earliest one.
					if (curBigImage.equals(bb.getContent())) {
						currentItem = i;
						break;
					}
				}
			}
		}
		galleryBean.setImgList(bigImgs);
		galleryBean.setCurrentItemIndex(currentItem);
		// 进入查看图片页面
		Intent intent = new Intent(ManagePatientElvItemActivity.this,
				EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);
		startActivity(intent);
	}

}
