/*
 * Shows one plan's records for a patient on two tabs: a paged list of task entries and a list of
 * attached images. onCreate reads the ids, flags and a serialized Plan from the Intent, builds
 * both swipe-menu lists and an upload dialog in initViews, and then loads the first page of
 * entries. loadPlanItems and loadFileList choose a task constructor by havePlanFlag and hand each
 * task a listener created from this activity. onActivityResult sends each request code to a
 * reload, a row marked new, a tab switch, an album or camera upload, or appended images. The
 * paging fields (firstPage, pageIndex), selectedIndex, albumPics and the upload counters are
 * shared between these paths.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.fenvorio.neurology.bean.HealthFileDCBean;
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

public class PatientCaseItemActivity extends BaseActivity {

	TextView addButton;
	SwipeMenuListView planListView, fileListView;
	/**
	 * onQuestionsLoaded replaces the list while firstPage is true and appends to it otherwise;
	 * each time it stores the result's page in pageIndex, which loadPlanItems passes to the next
	 * task.
	 */
	boolean firstPage = true;
	int pageIndex = 0;
	/**
	 * Pull-to-load is enabled only when the first result reports more records than this; for
	 * example, 25 records enables it and 10 does not.
	 */
	private final int pageSize = 10;
	List<QuestionBean> questions;
	PlanQuestionAdapter questionAdapter;

	String patientId, projectId, projectMainId;

	// 输入标签的
	private TextView planNameText, executeTimeText, allTimeText, beginDateText,
			endDateText, startTimeText;
	private LinearLayout planLayout, noPlanLayout, attachmentLayout;

	// 执行时间相关的计划信息
	private String projectName, cycleMark, executeDate, continueDateNum,
			startDateNum, executeTime, cycleDateNum;

	String havePlanFlag;

	private SwipeMenuCreator planMenuCreator;
	private SwipeMenuCreator fileMenuCreator;

	TextView tableTab, fileTab;
	LinearLayout priceLayout, photoLayout, albumLayout;
	/**
	 * selectedIndex picks the row marked new on request 99; totalPics and uploadedCount are reset
	 * by uploadPictures before its uploads start and are shown in the dialog.
	 */
	int selectedIndex, totalPics, uploadedCount;
	WriterCaseFileImageAdapter fileAdapter;
	private List<SysAlbumPicBean> albumPics;// 选择的相册图片
	TextView uploadedText;
	private TextView totalText;

	Drawable tabIndicator;

	// 头部标题部分
	View backButton;
	private TextView titleText;

	private String patientName;

	String caseInfoId;
	boolean authorizeFlag;

	/**
	 * Read when the camera result arrives; if it is still null, that result is ignored.
	 */
	private File cameraFile;
	List<HealthFileDCPicBean> fileImages;

	// 请求码定义
	private final int albumRequestCode = 100;
	private final int cameraRequestCode = 101;
	protected boolean enabled = true;

	/**
	 * The default is replaced in onCreate by the "Actions" extra, so a missing extra makes action
	 * null, which counts as not "0".
	 */
	String action = "1";
	Dialog uploadDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		action = getIntent().getStringExtra("Actions");
		patientName = getIntent().getStringExtra("patientname");

		patientId = getIntent().getStringExtra("PatientId");
		projectId = getIntent().getStringExtra("projectId");
		havePlanFlag = getIntent().getStringExtra("have");
		caseInfoId = getIntent().getStringExtra("infoId");
		authorizeFlag = getIntent().getBooleanExtra("isAuthorizePatiengFlag",
				false);
		// Plan fields are read before setContentView and initViews, because initViews writes them
		// into the header texts straight away.
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");

		projectMainId = plan.getProjectMainId();
		projectName = plan.getProjectName();
		cycleMark = plan.getCycleMark();
		executeDate = plan.getExecuteDate();
		continueDateNum = plan.getContinueDateNum();
		startDateNum = plan.getStartDateNum();
		executeTime = plan.getExecuteTime();
		cycleDateNum = plan.getCycleDateNum();

		setContentView(R.layout.activity_plan_item_main);
		initViews();

		// Starting state: the table tab is underlined, the entry list is shown, the file list is
		// hidden, and the first page loads with a progress indicator.
		attachmentLayout.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws only with explicit bounds, so they are set here to the
		// drawable's minimum size plus one pixel of height.
		tabIndicator = getResources().getDrawable(R.drawable.type_bottom);
		tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(),
				tabIndicator.getMinimumHeight() + 1);
		tableTab.setCompoundDrawables(null, null, null, tabIndicator);
		fileTab.setCompoundDrawables(null, null, null, null);
		planListView.setVisibility(View.VISIBLE);
		fileListView.setVisibility(View.GONE);
		loadPlanItems(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {

		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		// The title is the name plus "的" plus "病历"; for example, name A gives "A的病历", and a null
		// or empty name gives just "病历".
		if (TextUtils.isEmpty(patientName)) {
			patientName = "";
		} else {
			patientName = patientName + "的";
		}
		titleText.setText(patientName + "病历");
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);

		addButton = (TextView) findViewById(R.id.tv_plan_add);
		planNameText = (TextView) findViewById(R.id.tv_plan_name);
		executeTimeText = (TextView) findViewById(R.id.tv_plan_starttiem);

		planLayout = (LinearLayout) findViewById(R.id.ll_plan_for_project);
		beginDateText = (TextView) findViewById(R.id.tv_plan_forbigintiem);
		endDateText = (TextView) findViewById(R.id.tv_plan_forendtiem);
		allTimeText = (TextView) findViewById(R.id.tv_plan_foralltime);
		startTimeText = (TextView) findViewById(R.id.tv_plan_forstarttime);

		attachmentLayout = (LinearLayout) findViewById(R.id.ll_bdfj);
		tableTab = (TextView) findViewById(R.id.tv_history_table);
		fileTab = (TextView) findViewById(R.id.tv_history_file);
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		photoLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);
		photoLayout.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);
		tableTab.setOnClickListener(clickListener);
		fileTab.setOnClickListener(clickListener);
		noPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_norforproject);
		planListView = (SwipeMenuListView) findViewById(R.id.lvc_plan);
		fileListView = (SwipeMenuListView) findViewById(R.id.lvc_file);
		// The entry list starts without pull-to-load, and onQuestionsLoaded may turn it on; the
		// file list gets neither pull-to-load nor pull-to-refresh.
		planListView.setPullLoadEnable(false);
		fileListView.setPullLoadEnable(false);
		fileListView.setPullRefreshEnable(false);
		fileImages = new ArrayList<HealthFileDCPicBean>();
		fileAdapter = new WriterCaseFileImageAdapter(PatientCaseItemActivity.this, fileImages,
				fileListView);
		addButton.setVisibility(View.GONE);
		// When action is "0", authorizeFlag is forced true and no menu creators are built, so both
		// lists receive null creators below.
		if ("0".equals(action)) {
			authorizeFlag = true;
		} else {
			initPlanMenu();
			initFileMenu();
		}
		fileListView.setMenuCreator(fileMenuCreator);
		fileListView.setAdapter(fileAdapter);

		addButton.setOnClickListener(clickListener);

		questions = new ArrayList<QuestionBean>();
		questionAdapter = new PlanQuestionAdapter(PatientCaseItemActivity.this,
				questions);
		planListView.setMenuCreator(planMenuCreator);
		planListView.setAdapter(questionAdapter);
		planListView.setOnMenuItemClickListener(new QuestionSwipeMenuListener(
				PatientCaseItemActivity.this));
		fileListView.setOnMenuItemClickListener(new PicSwipeMenuListener(this));

		planListView.setPulldownListViewListener(new PulldownRefreshListener(this));
		planNameText.setText(projectName);

		executeTimeText.setText("执行时间：" + executeDate);
		beginDateText.setText("开始日期：" + startDateNum);
		endDateText.setText("持续时间：" + continueDateNum);
		allTimeText.setText("执行周期：" + cycleDateNum);
		startTimeText.setText("执行时间：" + executeTime);

		// Only havePlanFlag "1" with cycleMark "1" shows the plan layout, and cycleMark "0" shows
		// the no-plan layout; any other combination hides both layouts and the plan name.
		if ("1".equals(havePlanFlag)) {
			if ("1".equals(cycleMark)) {
				planLayout.setVisibility(View.VISIBLE);
				noPlanLayout.setVisibility(View.GONE);
			} else if ("0".equals(cycleMark)) {
				planLayout.setVisibility(View.GONE);
				noPlanLayout.setVisibility(View.VISIBLE);
			} else {
				planLayout.setVisibility(View.GONE);
				noPlanLayout.setVisibility(View.GONE);
				planNameText.setVisibility(View.GONE);
			}

		} else {
			noPlanLayout.setVisibility(View.GONE);
			planLayout.setVisibility(View.GONE);
			planNameText.setVisibility(View.GONE);
		}
		planListView
				.setOnItemClickListener(new QuestionItemClickListener(this));

		fileListView.setOnItemClickListener(new PicItemClickListener2(this));
		albumPics = new ArrayList<SysAlbumPicBean>();
		// Only builds the upload dialog without showing it; uploadPictures shows it.
		showUploadDialog();

	}

	/**
	 * 初始化上传图片进度dialog
	 */
	private void showUploadDialog() {
		uploadDialog = new Dialog(PatientCaseItemActivity.this,
				R.style.econLittleProgressBar);
		LayoutInflater inflater = LayoutInflater
				.from(PatientCaseItemActivity.this);
		View dialogLayout = inflater.inflate(
				R.layout.dialog_prograss_upload_pic, null);
		uploadDialog.setContentView(dialogLayout);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.setCancelable(false);
		Window dialogWindow = uploadDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float density = displayMetrics.density;
		// The dialog size is given in raw pixels: 600x200 at density 3.0 or above, otherwise
		// 400x120.
		if (density >= 3.0) {
			dialogWindow.setLayout(600, 200);
		} else {
			dialogWindow.setLayout(400, 120);
		}
		// uploadPictures writes the uploaded and total counts into these two views.
		uploadedText=(TextView) dialogLayout.findViewById(R.id.uploadedSize);
		totalText=(TextView) dialogLayout.findViewById(R.id.totalSize);
	}

	/**
	 * 加载我的病历默认图片
	 */
	void loadFileList(boolean showProgress) {
		CourseFileTask task = null;
		// "1" also passes projectMainId, while "0" passes only the case id; no other value picks a
		// constructor.
		if ("1".equals(havePlanFlag)) {
			task = new CourseFileTask(caseInfoId, projectMainId,
					PatientCaseItemActivity.this);
		} else if ("0".equals(havePlanFlag)) {
			task = new CourseFileTask(PatientCaseItemActivity.this, caseInfoId);
		}
		task.setShowProgress(showProgress);
		task.setListener(new DcPicListCallback(PatientCaseItemActivity.this));
		task.execute();
	}

	/**
	 * 加载现有的任务日志
	 * 
	 * @param showProgress
	 */
	void loadPlanItems(boolean showProgress) {
		ExistingTaskListTask task = null;
		// "1" sends the current pageIndex, while "0" also sends the plan's executeDate and
		// projectName.
		if ("1".equals(havePlanFlag)) {
			task = new ExistingTaskListTask(this, projectId, projectMainId,
					patientId, pageIndex);
		} else if ("0".equals(havePlanFlag)) {
			task = new ExistingTaskListTask(PatientCaseItemActivity.this,
					projectId, projectMainId, patientId, pageIndex,
					executeDate, projectName);
		}

		// The task's progress flag simply follows the argument.
		if (showProgress == true) {
			task.setShowProgress(true);
		} else {
			task.setShowProgress(false);
		}
		task.setListener(new QuestionListCallback(PatientCaseItemActivity.this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, even a cancelled one, hides a visible price layout and shows the add button
		// again.
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
		}
		if (resultCode == RESULT_OK && data != null) {
			// Request 120 reloads the entries under a separate listener; the "1" branch asks for
			// page 0, while the "0" branch reuses the current pageIndex.
			if (requestCode == 120) {
				ExistingTaskListTask task = null;
				if ("1".equals(havePlanFlag)) {
					task = new ExistingTaskListTask(this, projectId,
							projectMainId, patientId, 0);
				} else if ("0".equals(havePlanFlag)) {
					task = new ExistingTaskListTask(PatientCaseItemActivity.this,
							projectId, projectMainId, patientId, pageIndex,
							executeDate, projectName);
				}
				task.setListener(new PlanReloadCallback(
						PatientCaseItemActivity.this));
				task.execute();
			} else if (requestCode == 99) {
				// Relies on selectedIndex pointing at an existing row in questions.
				questions.get(selectedIndex).setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			} else if (requestCode == 102) {
				// Request 102 switches to the file tab, moves the underline to it and reloads the
				// images with progress.
				planListView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
				tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(),
						tabIndicator.getMinimumHeight() + 1);
				fileTab.setCompoundDrawables(null, null, null, tabIndicator);
				tableTab.setCompoundDrawables(null, null, null, null);
				loadFileList(true);
			} else if (requestCode == albumRequestCode) {// 系统图库选择返回
				// An album result replaces any earlier selection with the returned pictures and
				// uploads them all; a missing list is ignored.
				SysAlbumPicListBean picList = (SysAlbumPicListBean) data
						.getSerializableExtra("KEY_SYSALBUM");
				if (null != picList) {
					albumPics.clear();
					albumPics.addAll(picList.getAlbumPicList());
					uploadPictures();
				}
			} else if (requestCode == cameraRequestCode) {// 相机拍照完成返回
				// A camera result becomes a one-item selection holding the absolute path of
				// cameraFile.
				if (null != cameraFile) {
					String picPath = cameraFile.getAbsolutePath();
					SysAlbumPicBean sysAlbumPicBean = new SysAlbumPicBean();
					sysAlbumPicBean.setPicPath(picPath);
					albumPics.clear();
					albumPics.add(sysAlbumPicBean);
					uploadPictures();
				}
			} else if (requestCode == 999) {
				// Request 999 appends the returned pictures and scrolls to the last row.
				HealthFileDCBean dc = (HealthFileDCBean) data
						.getSerializableExtra("dcBean");
				fileImages.addAll(dc.getDcPicList());
				fileAdapter.notifyDataSetChanged();
				fileListView.setSelection(fileAdapter.getCount() - 1);
			}
		}
	}

	// *********************printDataResult******************************************

	void onQuestionsLoaded(QuestionListResultBean result) {
		// Both pull indicators are stopped, whichever one started the load.
		planListView.stopRefresh();
		planListView.stopLoadMore();
		if (firstPage == true) {
			questions.clear();
			questions.addAll(result.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			// records and page arrive as strings and must be numeric, or Integer.valueOf throws
			// NumberFormatException.
			int count = Integer.valueOf(result.getRecords());
			pageIndex = Integer.valueOf(result.getPage());
			if (count > pageSize) {
				planListView.setPullLoadEnable(true);
			} else {
				planListView.setPullLoadEnable(false);
			}
		} else {
			// Later pages only append; the pull-to-load setting from the first page stays as it
			// is.
			questions.addAll(result.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			pageIndex = Integer.valueOf(result.getPage());
		}
	}

	/**
	 * 管理条目侧滑菜单
	 */
	private void initPlanMenu() {
		planMenuCreator = new PatientCaseItemMenuCreator(this);
	}

	/**
	 * 文件列表项侧滑菜单
	 */
	private void initFileMenu() {
		fileMenuCreator = new DeleteOnlyMenuCreator(this);
	}

	/**
	 * 上传图片
	 */
	private void uploadPictures() {
		// A dialog that is still showing is closed before the counters are reset; for example,
		// three pictures show "0" of "3".
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
		if (null != albumPics && albumPics.size() > 0) {
			totalPics = albumPics.size();
			uploadedCount = 0;
			uploadedText.setText(String.valueOf(uploadedCount));
			totalText.setText(String.valueOf(totalPics));
			uploadDialog.show();
			// Each picture gets its own PicUploadTask, started in the loop without waiting for
			// earlier ones, and all use the same case id, projectMainId and the "ProjectPlan"
			// type.
			for (int i = 0; i < totalPics; i++) {
				SysAlbumPicBean albumPic = albumPics.get(i);
				PicUploadTask task = new PicUploadTask(this,
						albumPic.getPicPath(), caseInfoId, projectMainId,
						"ProjectPlan");
				task.setShowProgress(false);
				task.setListener(new PicUploadCallback2(this
						));
				task.execute();
			}
		}
	}

	/**
	 * 打开默认病历图库预览
	 * 
	 * @param pic
	 */
	void openGallery(HealthFileDCPicBean pic) {
		// The gallery lists every file image by id and big-image URL, and opens at the first entry
		// whose URL equals the tapped one; duplicate URLs pick the earliest, and no match opens at
		// position 0.
		int selectedPos = 0;
		GalleryBean gallery = new GalleryBean();
		List<BaseBean> galleryPicList = new ArrayList<BaseBean>();
		String url = pic.getBigImage();
		if (fileImages != null && fileImages.size() > 0) {
			for (HealthFileDCPicBean cPic : fileImages) {
				BaseBean base = new BaseBean();
				base.setId(cPic.getId());
				base.setContent(cPic.getBigImage());
				galleryPicList.add(base);
			}
			if (galleryPicList.size() > 0) {
				for (int i = 0; i < galleryPicList.size(); i++) {
					BaseBean bean = galleryPicList.get(i);
					if (url.equals(bean.getContent())) {
						selectedPos = i;
						break;
					}
				}
			}
		}
		gallery.setImgList(galleryPicList);
		gallery.setCurrentItemIndex(selectedPos);
		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", gallery);
		startActivity(intent);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListeners() {
	}

	// *********************listener******************************************

	private View.OnClickListener clickListener = new PatientCaseItemClickListener(this);

}
