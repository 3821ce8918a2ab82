/*
 * Shows one plan of a research project for one patient, with two tabs: the plan's question list
 * and its attached case-file pictures. onCreate copies ids and plan fields from the intent, builds
 * the views, marks the question tab as selected and loads the first page of questions. Later work
 * is driven by onActivityResult, which dispatches on request codes derived from requestCode (100):
 * 100 reloads the questions, 99 flags the last clicked question, 102 switches to the file tab and
 * loads files, 101 uploads album pictures, and 999 appends returned pictures. Album uploads start
 * one task per picture while a progress dialog shows the uploaded and total counts.
 */
package com.fenvorio.neurology.activity.research;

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

/**
 * 申请试验 项目中的计划
 */
public class ResearchPatientElvItemActivity extends BaseActivity {
	
	/**
	 * The selected tab carries tabIndicator as its bottom compound drawable, and the other tab has
	 * none.
	 */
	TextView tableTab;
	TextView fileTab;
	
	//病例资料的附件:
    WriterCaseFileImageAdapter fileAdapter;
    /**
     * dcPics is shared with fileAdapter; the request-code 999 branch appends to it and then
     * notifies the adapter.
     */
    SwipeMenuListView fileList;
    List<HealthFileDCPicBean> dcPics;
    private SwipeMenuCreator fileMenuCreator;
    
	java.lang.String patientId;
	private final int pageSize = 10;
	protected boolean loaded = true;
	private TextView titleText;
	private String patientName;
	View backButton;
	/** 初次进入 **/
	boolean firstPage = true;
	/** 加载的页面 **/
	int page = 0;
	List<QuestionBean> questions;
	TextView addPlanButton;// 添加计划

	private List<SysAlbumPicBean> albumPics;

	java.lang.String projectPatientId;

	/** 是否有计划（病种计划）**/
	private LinearLayout planForProjectLayout;
	private TextView forAllTimeText;
	private TextView forBeginTimeText;
	private TextView forEndTimeText;
	private LinearLayout noPlanLayout;
	Drawable tabIndicator;

	private SwipeMenuCreator planMenuCreator;

	SwipeMenuListView planList;

	Dialog uploadDialog;
	TextView uploadedSizeText;
	private TextView totalSizeText;

	LinearLayout priceLayout;  //显示计费得layout
	
	/**
	 * Both counters are reset in uploadAlbumPics and shown in the upload dialog's two text views.
	 */
	int totalCount;
	int uploadedCount;
	private File tempFile;

	java.lang.String projectId;
	java.lang.String have;

	LinearLayout albumLayout;
	LinearLayout galleryLayout;
	private LinearLayout fileLayout;

	/**
	 * Base value for the request codes that onActivityResult compares against: requestCode - 1, +
	 * 0, + 1 and + 2.
	 */
	private final int requestCode = 100;

	boolean authorized;  //病人是否被授权  

	private TextView planStartTimeText;  //方案开始时间
	private TextView forStartTimeText;   //执行时间
	
	private TextView planNameText;  //方案的名字
	String projectMainId;
	private String cycleMark;
	private String executeDate;
	private String continueDateNum;
	private String startDateNum;
	private String executeTime;
	private String cycleDateNum;
	
	/**
	 * onActivityResult uses this index to find the question to flag, so it must still be a valid
	 * position in questions.
	 */
	int clickedIndex;  //当前被点击的问题

	
	/**
	 * Created at construction time, so it is ready before initViews attaches it to the views.
	 */
	private View.OnClickListener clickListener = new ResearchPatientElvItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		patientName = getIntent().getStringExtra("patientname"); //病人的的名字:
		patientId = getIntent().getStringExtra("PatientId");
		projectId = getIntent().getStringExtra("projectId");
		have = getIntent().getStringExtra("have");
		projectPatientId = getIntent().getStringExtra("ProjectPatientId");
		authorized = getIntent().getBooleanExtra("isAuthorizePatiengFlag", false);
		// The "plan" extra is required; a missing one leaves plan null and the next line throws.
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		projectMainId = plan.getProjectMainId();
		// projectName is declared further down the class; field order does not affect this
		// assignment.
		projectName = plan.getProjectName();
		cycleMark = plan.getCycleMark();
		executeDate = plan.getExecuteDate();
		continueDateNum = plan.getContinueDateNum();
		startDateNum = plan.getStartDateNum();
		executeTime = plan.getExecuteTime();
		cycleDateNum = plan.getCycleDateNum();
		
		// The content view must be set before initViews looks up its views.
		setContentView(R.layout.activity_plan_item_main);
        initViews();
        
        fileLayout.setVisibility(View.VISIBLE);
		tabIndicator = getResources().getDrawable(R.drawable.type_bottom);
		// setCompoundDrawables draws nothing unless bounds are set, so bounds are set here from
		// the drawable's minimum size before it is attached.
		tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight() + 1);
		tableTab.setCompoundDrawables(null, null, null, tabIndicator);
		fileTab.setCompoundDrawables(null, null, null, null);
		
		planList.setVisibility(View.VISIBLE);
		fileList.setVisibility(View.GONE);
        loadPlanList(true);
        
        
        // The base onCreate runs only after the views are built and the first question load has
        // started.
        super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(patientName+"的病历");//设置名字
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		
		addPlanButton = (TextView) findViewById(R.id.tv_plan_add);
		
		planNameText = (TextView) findViewById(R.id.tv_plan_name);  //方案名称
		planStartTimeText = (TextView) findViewById(R.id.tv_plan_starttiem); //方案开始执行的时间
		planForProjectLayout = (LinearLayout) findViewById(R.id.ll_plan_for_project);  //关于病种计划的布局
		forBeginTimeText = (TextView) findViewById(R.id.tv_plan_forbigintiem); //计划得开始时间
		forEndTimeText = (TextView) findViewById(R.id.tv_plan_forendtiem);
		forAllTimeText = (TextView) findViewById(R.id.tv_plan_foralltime);
		forStartTimeText = (TextView) findViewById(R.id.tv_plan_forstarttime);
		
		fileLayout = (LinearLayout) findViewById(R.id.ll_bdfj);
		tableTab = (TextView) findViewById(R.id.tv_history_table);
		fileTab = (TextView) findViewById(R.id.tv_history_file);
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);  //拍照上传
		galleryLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);  //相册上传照片
		
		albumLayout.setOnClickListener(clickListener);
		galleryLayout.setOnClickListener(clickListener);
		
		tableTab.setOnClickListener(clickListener);
		fileTab.setOnClickListener(clickListener);
		
		noPlanLayout = (LinearLayout) findViewById(R.id.ll_plan_norforproject);
		planList = (SwipeMenuListView) findViewById(R.id.lvc_plan);
		fileList = (SwipeMenuListView) findViewById(R.id.lvc_file);
		planList.setPullLoadEnable(false);
		fileList.setPullLoadEnable(false);
		fileList.setPullRefreshEnable(false);
		
		dcPics = new ArrayList<HealthFileDCPicBean>();
		fileAdapter = new WriterCaseFileImageAdapter(this, dcPics, fileList);
		
		initFileMenu();
		fileList.setMenuCreator(fileMenuCreator);
		fileList.setAdapter(fileAdapter);
		addPlanButton.setOnClickListener(clickListener);
		questions = new ArrayList<QuestionBean>();
		questionAdapter = new PlanQuestionAdapter(this, questions);
		initPlanMenu();
		planList.setMenuCreator(planMenuCreator);
		planList.setAdapter(questionAdapter);
		
		planList.setOnMenuItemClickListener(new ResearchQuestionMenuItemListener(this));
		
 		fileList.setOnMenuItemClickListener(new ResearchPicMenuItemListener(this));
		
		planList.setPulldownListViewListener(new ResearchPulldownRefreshListener(this));
		
		planNameText.setText(projectName);
		planStartTimeText.setText("执行时间：" + executeDate);
		forBeginTimeText.setText("开始日期：" + startDateNum);
		forEndTimeText.setText("持续时间：" + continueDateNum);
		forAllTimeText.setText("执行周期：" + cycleDateNum);
		forStartTimeText.setText("执行时间：" + executeTime);
		
		
	    // Example: have "1" with cycleMark "1" shows the project-plan block; have "1" with "0"
	    // shows the no-plan block; any other cycleMark, or have not "1", hides both blocks, and
	    // the plan name is also hidden then.
	    if("1".equals(have)){ //有计划
	    	//判断是否存在病种计划
			if("1".equals(cycleMark)){
			    planForProjectLayout.setVisibility(View.VISIBLE);//显示
			    noPlanLayout.setVisibility(View.GONE);//隐藏
			}else if("0".equals(cycleMark)){
			    planForProjectLayout.setVisibility(View.GONE);//隐藏
			    noPlanLayout.setVisibility(View.VISIBLE);//显示
			}else{//非病种没有计划
			    planForProjectLayout.setVisibility(View.GONE);//隐藏
			    noPlanLayout.setVisibility(View.GONE);//隐藏
			    planNameText.setVisibility(View.GONE);
			}
			
	    }else{ //没有计划
	    	noPlanLayout.setVisibility(View.GONE);//隐藏
		    planForProjectLayout.setVisibility(View.GONE);//隐藏
		    planNameText.setVisibility(View.GONE);
	    }
		planList.setOnItemClickListener(new ResearchQuestionItemClickListener(this));
		fileList.setOnItemClickListener(new ResearchPicItemClickListener(this));

		albumPics = new ArrayList<SysAlbumPicBean>();
		
		// Only builds the dialog; uploadAlbumPics is what shows it.
		showUploadDialog();
		
	}
	
	/**
	 * 创建上传进度dialog
	 */
	private void showUploadDialog() {
		uploadDialog = new Dialog(this, R.style.econLittleProgressBar);
		View content = LayoutInflater.from(this).inflate(R.layout.dialog_prograss_upload_pic, null);
		uploadDialog.setContentView(content);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.setCancelable(false);
		Window window = uploadDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are raw pixels chosen by screen density: 600x200 at density 3.0 or above,
		// otherwise 400x120.
		if (density >= 3.0) {
			window.setLayout(600, 200);
		} else {
			window.setLayout(400, 120);
		}
		uploadedSizeText = (TextView) content.findViewById(R.id.uploadedSize);
		totalSizeText = (TextView)content.findViewById(R.id.totalSize);
	}
	
	void loadPlanFiles(boolean showProgress) {
       CourseFileTask task = new CourseFileTask(projectPatientId, projectMainId, this);
       task.setShowProgress(showProgress);
       task.setListener(new ResearchPicListCallback(this));
       task.execute();
	}
	
	/**
	 * Sends the current page; on the first call from onCreate that is 0.
	 */
	void loadPlanList(boolean showProgress) {
		ExistingTaskListTask task = new ExistingTaskListTask(this, projectId, projectMainId, patientId, page);
		if (showProgress) {
			task.setShowProgress(true);
		} else {
			task.setShowProgress(false);
		}
        task.setListener(new ResearchQuestionListCallback(this));
        task.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning result hides the price block and shows the add-plan button again.
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceLayout.setVisibility(View.GONE);
			addPlanButton.setVisibility(View.VISIBLE);
		}
		
		// Nothing below runs unless the result is RESULT_OK with non-null data.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == this.requestCode) {
				// Reloads from page 0 with a separate refresh callback instead of the one
				// loadPlanList uses.
				ExistingTaskListTask task = new ExistingTaskListTask(this, projectId, projectMainId, patientId, 0);
				task.setListener(new ResearchQuestionListRefreshCallback(this));
				task.execute();
			} else if (requestCode == this.requestCode - 1) {
				QuestionBean bean = (QuestionBean) questions.get(clickedIndex);
				bean.setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			} else if (requestCode == this.requestCode + 2) {
				// Switches to the file tab the same way onCreate selects the question tab, with
				// the roles of the two lists and tabs swapped.
				planList.setVisibility(View.GONE);
				fileList.setVisibility(View.VISIBLE);
				
				tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight() + 1);
				fileTab.setCompoundDrawables(null, null, null, tabIndicator);
				tableTab.setCompoundDrawables(null, null, null, null);
				loadPlanFiles(true);
			} else if (requestCode == this.requestCode + 1) {
				SysAlbumPicListBean listBean = (SysAlbumPicListBean) data.getSerializableExtra("KEY_SYSALBUM");
				// A missing "KEY_SYSALBUM" extra leaves the current album list and uploads
				// untouched.
				if (listBean != null) {
					albumPics.clear();
					albumPics.addAll(listBean.getAlbumPicList());
					uploadAlbumPics();
				}
			} else if (requestCode == 999) {
				// The "dcBean" extra is used without a null check here, so this branch expects the
				// caller to always supply it.
				HealthFileDCBean bean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
				dcPics.addAll(bean.getDcPicList());
				fileAdapter.notifyDataSetChanged();
				// New pictures are appended at the end, so selecting the last row scrolls to them.
				fileList.setSelection(fileAdapter.getCount()-1);
				
			}
		}
	}

/***************************问题部分***********************************************************************/
	

	/** 适配器 **/
	PlanQuestionAdapter questionAdapter;
	
	/**
	 * Paging follows the same rule as the comment list: on the first page the list is replaced and
	 * load-more is enabled only when records > pageSize (for example 11 > 10); later pages are
	 * appended. Non-numeric records or page values make Integer.valueOf throw.
	 */
	void showQuestions(QuestionListResultBean listBean) {
		planList.stopRefresh();
		planList.stopLoadMore();
		if (firstPage) {
			questions.clear();
			questions.addAll(listBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			int records = Integer.valueOf(listBean.getRecords());
			page = Integer.valueOf(listBean.getPage());
			if (records > pageSize) {
				planList.setPullLoadEnable(true);// 显示加载更多
			} else {
				planList.setPullLoadEnable(false);// 不显示加载更多
			}
		} else {
			questions.addAll(listBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			page = Integer.valueOf(listBean.getPage());
		}
	}

	private void initPlanMenu() {
        planMenuCreator = new ResearchQuestionSendDeleteMenuCreator(this);
	}
	
	private void initFileMenu() {
		fileMenuCreator = new ResearchQuestionDeleteMenuCreator(this);
	}

	private void uploadAlbumPics() {
		// Any dialog still showing is closed so the counters can be reset before it is shown
		// again.
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
		if (albumPics != null && albumPics.size() > 0) {
			
			totalCount = albumPics.size();
			uploadedCount = 0;
			uploadedSizeText.setText(String.valueOf(uploadedCount));
			totalSizeText.setText(String.valueOf(totalCount));
			uploadDialog.show();
			
			// Every upload task is started in this loop without waiting for the previous one, so
			// they may finish in any order.
			for (int i = 0; i < totalCount; i++) {
				SysAlbumPicBean bean = albumPics.get(i);
				PicUploadTask task = new PicUploadTask(this, bean.getPicPath(), projectPatientId, projectMainId, "ProjectPlan");
				task.setShowProgress(false);
				task.setListener(new ResearchPicUploadCallback(this));
				task.execute();
			}
		}
	}
	
	

/*****************************问题部分************************************************************************/


/******************图片显示部分**************************************************************************/

	private String projectName;
	
	/**
	 * Builds the gallery from every picture in dcPics and opens it at the first entry whose
	 * big-image value equals the tapped one. Example: if the tapped picture is the third with a
	 * unique image, currentIndex becomes 2. A duplicate image opens at its first occurrence, and
	 * no match leaves the index at 0.
	 */
	void openGallery(HealthFileDCPicBean bean) {
		GalleryBean galleryBean = new GalleryBean();
		List<BaseBean> beans = new ArrayList<BaseBean>();
		int currentIndex = 0;
		String bigImage = bean.getBigImage();
		if (dcPics != null && dcPics.size() > 0) {
			for (HealthFileDCPicBean hfBean : dcPics) {
				BaseBean baseBean = new BaseBean();
				baseBean.setId(hfBean.getId());
				baseBean.setContent(hfBean.getBigImage());
				beans.add(baseBean);
			}
			if (beans.size() > 0) {
				for (int i = 0; i < beans.size(); i++) {
					// bigImage is dereferenced here, so a null big image on the tapped bean throws
					// whenever dcPics is non-empty.
					if (bigImage.equals(beans.get(i).getContent())) {
						currentIndex = i;
						break;
					}
				}
			}
		}
		galleryBean.setImgList(beans);
		galleryBean.setCurrentItemIndex(currentIndex);
		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);
		startActivity(intent);
	}

/******************图片显示部分**************************************************************************/
	@Override
	public void initData() {
		
	}

	@Override
	protected void setListeners() {
		
	}




}
