/*
 * Edits a hospital-stay case record. On start it reads the title, ids and admit time from the
 * Intent, wires the views, and requests relation info and the first page of files. Two swipe-menu
 * lists, questions and files, are switched by tabs that exist twice, in caseLayout and in
 * caseTopLayout, so each tab change updates both copies. Each list keeps a page number and a
 * refresh flag: true replaces the rows and false appends them. Admit and discharge dates are held
 * as year, zero-based month and day, and are shown as yyyy-MM-dd.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionTypeAdapter2;
import com.fenvorio.neurology.adapter.CastHistoryAdapter;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.CourseDiseaseQuestionListTask;
import com.fenvorio.neurology.task.PagedCourseDiseaseTask;
import com.fenvorio.neurology.task.RelationInfoTask;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyScrollView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements MyScrollView.ScrollListener so onScrollChanged can reposition the top tab bar while
 * scrolling.
 */
public class WriterCaseUpdateHistoryActivity extends BaseActivity implements MyScrollView.ScrollListener{

		private LinearLayout      caseLayout;
		/**
		 * Second copy of the tab bar, moved by onScrollChanged; its tabs use the same ids as the
		 * copy in caseLayout.
		 */
		private LinearLayout      caseTopLayout;
		private LinearLayout      typeLayout;
		/**
		 * tabTableView and tabFileView sit in caseLayout, while tabTableTop and tabFileTop sit in
		 * caseTopLayout. Both pairs always get the same indicator changes.
		 */
		TextView          tabTableView;
		TextView          tabFileView;
		TextView          tabTableTop;
		TextView          tabFileTop;
		
		TextView          typeFormView;
	    TextView          typeOrderView;
		View              typePrescriptionView;
		View              typeHuayanView;
		TextView          typeYingxiangView;
		
		/**
		 * Holds the question rows and sits under the table tab.
		 */
		SwipeMenuListView caseListView;
		/**
		 * Holds the health-file rows and sits under the file tab.
		 */
		SwipeMenuListView fileListView;
		CastHistoryAdapter fileAdapter;
		QuestionTypeAdapter2 questionAdapter;
		ArrayList<QuestionBean> questions;
		ArrayList<HealthFileDCBean> fileItems;
		
		MyScrollView      scrollView;
		
		TextView admitTimeView;
	    TextView dischargeTimeView;
	    
	    EditText admitDaysEdit;
	    EditText admitHospitalEdit;
	    EditText admitBedEdit;
	    EditText dischargeDiagnosisEdit;
	    
	    RadioButton radioQz;
	    RadioButton radioLcDiagnosis;
	    
	    private View.OnClickListener clickListener;
		
		/**
		 * Relation id from the Intent; all three load tasks in this class send it.
		 */
		String  relationId;
		
	    private DatePickerDialog admitDatePicker;
		
		int admitYear;
		int admitMonth;
		int admitDay;
		private String admitDate;
	    private DatePickerDialog dischargeDatePicker;
		int dischargeYear;
		int dischargeMonth;
		int dischargeDay;
		private String dischargeDate;
		/**
		 * Starts true, and in this class only initDischargeDate clears it.
		 */
		boolean dischargeDateUnset = true;
		
	    /**
	     * When true, onQuestionListResult replaces the rows; when false, it appends them.
	     */
	    boolean refreshQuestions = true;
	    
	    protected boolean initialLoad = true;
		
		String   title;
		String extraValue;
		String   patientId;
		/**
		 * Request code 99 in onActivityResult flags questions.get(selectedIndex), so this must be
		 * a valid index into questions.
		 */
		int      selectedIndex;

		/**
		 * The listeners are built here, before onCreate, so initViews and the date pickers find
		 * them non-null.
		 */
		public WriterCaseUpdateHistoryActivity(){
			clickListener = new WriterCaseClickListener(this);
			admitDateListener = new AdmitDateSetListener2(this);
			dischargeDateListener = new DischargeDateSetListener5(this);
		}
		
		String     admitTime;
		String             dischargeTime;
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			// The layout is set and the extras are read before initViews, which puts title into
			// the title bar.
			setContentView(R.layout.activity_writer_case_add_hospital);
			title = getIntent().getStringExtra("title");
			extraValue=getIntent().getStringExtra("id");
			relationId=getIntent().getStringExtra("relationId");
			patientId = getIntent().getStringExtra("patientid");
			admitTime = getIntent().getStringExtra("time");
			initViews();
			loadRelationInfo();
			loadFiles(true);
			super.onCreate(savedInstanceState);
		}
		
		private TextView titleView;
		ImageView backButton;
		TextView rightTitleView;
		@Override
		protected void initViews() {
			titleView = (TextView) findViewById(R.id.tv_cernn_text);
			backButton = (ImageView) findViewById(R.id.iv_title_back);
			titleView.setText(title);
			backButton.setOnClickListener(clickListener);
			backButton.setVisibility(View.VISIBLE);
			
			rightTitleView = (TextView)findViewById(R.id.tv_title_right);
			rightTitleView.setText("确认");
			rightTitleView.setOnClickListener(clickListener);
			rightTitleView.setVisibility(View.VISIBLE);
			
		    typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		    typeLayout.setVisibility(View.VISIBLE);
		    typeFormView = (TextView) findViewById(R.id.tv_type_biaodan);
		    typeFormView.setOnClickListener(clickListener);
		    typeOrderView = (TextView) findViewById(R.id.tv_type_yizhu);
		    typeOrderView.setOnClickListener(clickListener);
		    typePrescriptionView = (TextView) findViewById(R.id.tv_type_chufang);
		    typePrescriptionView.setOnClickListener(clickListener);
		    typeHuayanView = (TextView) findViewById(R.id.tv_type_huayan);
		    typeHuayanView.setOnClickListener(clickListener);
		    typeYingxiangView = (TextView) findViewById(R.id.tv_type_yingxiang);
		    typeYingxiangView.setOnClickListener(clickListener);
		    
		    scrollView = (MyScrollView) findViewById(R.id.scrollView);
		    
		    caseLayout = (LinearLayout) findViewById(R.id.by_writer_case);
		    caseTopLayout = (LinearLayout) findViewById(R.id.by_writer_case_top);
		    caseLayout.setVisibility(View.VISIBLE);
		    tabTableView = (TextView) caseLayout.findViewById(R.id.tv_history_table);
		    tabFileView = (TextView) caseLayout.findViewById(R.id.tv_history_file);
		    tabTableTop = (TextView) caseTopLayout.findViewById(R.id.tv_history_table);
		    tabFileTop = (TextView) caseTopLayout.findViewById(R.id.tv_history_file);
		    admitTimeView = (TextView) findViewById(R.id.patient_tv_ZYtime);
		    dischargeTimeView = (TextView) findViewById(R.id.patient_tv_CYtime);
		    
		    admitDaysEdit = (EditText) findViewById(R.id.patient_et_ZYTS);
		    admitHospitalEdit = (EditText) findViewById(R.id.patient_et_ZYH);
		    admitBedEdit = (EditText) findViewById(R.id.patient_et_BCH);
		    dischargeDiagnosisEdit = (EditText) findViewById(R.id.patient_et_CYZD);
		    
		    radioQz = (RadioButton) findViewById(R.id.patient_rb_QZ);
		    radioLcDiagnosis = (RadioButton) findViewById(R.id.patient_rb_LCZD);
		    
		    caseListView = (SwipeMenuListView) findViewById(R.id.lvc_history_table);
		    // Pull refresh and load-more start off; onQuestionListResult turns load-more on when
		    // records exceed pageSize.
		    caseListView.setPullLoadEnable(false);
		    caseListView.setPullRefreshEnable(false);
		    questions = new ArrayList<QuestionBean>();
		    questionAdapter = new QuestionTypeAdapter2(this, questions);
		    caseListView.setAdapter(questionAdapter);
		    // createCaseMenu must run before setMenuCreator, since caseMenuCreator is null until
		    // then.
		    createCaseMenu();
		    caseListView.setMenuCreator(caseMenuCreator);
		    caseListView.setOnMenuItemClickListener(new CaseMenuItemClickListener(this));
		    
		    fileListView = (SwipeMenuListView) findViewById(R.id.lvc_history_file);
		    fileListView.setPullLoadEnable(false);
		    fileListView.setPullRefreshEnable(false);
		    fileItems = new ArrayList<HealthFileDCBean>();
		    fileAdapter = new CastHistoryAdapter(this, fileItems);
		    fileListView.setAdapter(fileAdapter);
		    createFileMenu();
		    fileListView.setMenuCreator(fileMenuCreator);
		    fileListView.setOnMenuItemClickListener(new FileMenuItemClickListener2(this));
		    
		    tabTableView.setOnClickListener(clickListener);
		    tabFileView.setOnClickListener(clickListener);
		    tabTableTop.setOnClickListener(clickListener);
		    tabFileTop.setOnClickListener(clickListener);
		    
		    admitTimeView.setOnClickListener(clickListener);
		    dischargeTimeView.setOnClickListener(clickListener);
		    
		    caseListView.setPulldownListViewListener(new CasePulldownListener(this));
		    fileListView.setPulldownListViewListener(new FilePulldownListener(this));
		    
		    caseListView.setOnItemClickListener(new CaseItemClickListener(this));
		    fileListView.setOnItemClickListener(new FileItemClickListener(this));
		    scrollView.setOnScrollViewListener(this);
		    
		    findViewById(R.id.ll_writer_case_hospital).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		    tabIndicator=getResources().getDrawable(R.drawable.type_bottom);
		    // The indicator is one pixel taller than its minimum. setCompoundDrawables needs
		    // explicit bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
		    tabIndicator.setBounds(0,0,tabIndicator.getMinimumWidth(),tabIndicator.getMinimumHeight()+1);
		    // Starts on the file tab in both tab bars, matching the loadFiles(true) call in
		    // onCreate.
		    tabFileView.setCompoundDrawables(null, null, null, tabIndicator);
		    tabTableView.setCompoundDrawables(null, null, null, null);
		    tabFileTop.setCompoundDrawables(null, null, null, tabIndicator);
		    tabTableTop.setCompoundDrawables(null, null, null, null);
		}
		Drawable tabIndicator;

		/**
		 * Page number last reported by the server, sent with the next question request.
		 */
		private int questionPage=0;
		/**
		 * Used only to decide load-more: more than 10 records means more than one page.
		 */
		private final int pageSize = 10;
		/**
		 * Sends the current questionPage. Callers reset it and set refreshQuestions first, as
		 * onActivityResult does.
		 */
		void loadQuestions(boolean showProgress) {
			CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(this, questionPage, relationId, patientId,"");
			task.setShowProgress(showProgress);
			task.setListener(new QuestionListCallback6(this));
			task.execute();
		}
		
		boolean refreshFiles = true;
		/**
		 * Page number last reported for files; refreshFiles picks replace or append in the same
		 * way.
		 */
		int filePage = 0;
		final void loadFiles(boolean showProgress){
			PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage,relationId,this);
			task.setShowProgress(showProgress);
			task.setListener(new FileListCallback(this));
			task.execute();
		}
		
		private void loadRelationInfo() {
			RelationInfoTask task = new RelationInfoTask(this, relationId);
			task.setListener(new RelationInfoCallback(this));
			task.execute();
		}
		
		/**
		 * Both listeners are assigned in the constructor.
		 */
		private DatePickerDialog.OnDateSetListener admitDateListener;
		private DatePickerDialog.OnDateSetListener dischargeDateListener;
	    final void showAdmitDatePicker() {  
	        // The dialog is built once and reused. updateDate on each show moves it to the latest
	        // stored date, because the constructor values only apply the first time.
	        if (admitDatePicker == null) {
	        	admitDatePicker = new DatePickerDialog(this, admitDateListener, admitYear, admitMonth, admitDay);
	        }
	        admitDatePicker.updateDate(admitYear, admitMonth, admitDay);
	        admitDatePicker.show();
	    }
	    
	    final void initAdmitDate() {
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        Date myDate = new Date();
	        try {
	            // An empty admitTime, or one that does not parse as yyyy-MM-dd, leaves myDate at
	            // the current time, so the picker opens on today.
	            if (!TextUtils.isEmpty(admitTime)) {
	                myDate = simpleDateFormat.parse(admitTime);
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(myDate);
	        admitYear = calendar.get(Calendar.YEAR);
	        // updateAdmitDateText adds one when formatting.
	        admitMonth = calendar.get(Calendar.MONTH);//系统中月份从0开始
	        admitDay = calendar.get(Calendar.DAY_OF_MONTH);
	        updateAdmitDateText();
	    }
	    
	    final void updateAdmitDateText() {
	    	// Zero-pads month and day. Month index 8 prints as 09, month index 9 as 10, and day 7
	    	// as 07.
	    	admitDate = new StringBuilder().append(admitYear).append("-").append((admitMonth + 1) < 10 ? "0" + (admitMonth + 1) : (admitMonth + 1)).append("-").append((admitDay < 10) ? "0" + admitDay : admitDay).toString();
	        admitTimeView.setText(admitDate);
	    }
	    
	    final void initDischargeDate() {
	    	// Cleared before parsing, so the flag is false even when dischargeTime is empty and
	    	// today is used.
	    	dischargeDateUnset = false;
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        Date myDate = new Date();
	        try {
	            if (!TextUtils.isEmpty(dischargeTime)) {
	                myDate = simpleDateFormat.parse(dischargeTime);
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(myDate);
	        dischargeYear = calendar.get(Calendar.YEAR);
	        dischargeMonth = calendar.get(Calendar.MONTH);//系统中月份从0开始
	        dischargeDay = calendar.get(Calendar.DAY_OF_MONTH);
	        updateDischargeDateText();
	    }
	    
	    final void updateDischargeDateText() {
	    	// Same padding rules as updateAdmitDateText.
	    	dischargeDate = new StringBuilder().append(dischargeYear).append("-").append((dischargeMonth + 1) < 10 ? "0" + (dischargeMonth + 1) : (dischargeMonth + 1)).append("-").append((dischargeDay < 10) ? "0" + dischargeDay : dischargeDay).toString();
	        dischargeTimeView.setText(dischargeDate);
	    }
	    
	    final void showDischargeDatePicker() {  
	        // Same build-once, update-on-show pattern as the admit picker.
	        if (dischargeDatePicker == null) {
	        	dischargeDatePicker = new DatePickerDialog(this, dischargeDateListener, dischargeYear, dischargeMonth, dischargeDay);
	        }
	        dischargeDatePicker.updateDate(dischargeYear, dischargeMonth, dischargeDay);
	        dischargeDatePicker.show();
	    }

		/**
		 * Stops both pull indicators, then replaces or appends rows. On refresh, load-more is
		 * enabled only when records exceeds pageSize, so 25 records enables it and 10 does not. On
		 * append the load-more setting is left as it was. questionPage is taken from the result
		 * rather than counted here. A non-numeric records or page string throws
		 * NumberFormatException.
		 */
		void onQuestionListResult(QuestionListResultBean result) {
			caseListView.stopLoadMore();
			caseListView.stopRefresh();
			if (refreshQuestions) {
				questions.clear();
				questions.addAll(result.getQuestionList());
				questionAdapter.notifyDataSetChanged();
				int records = Integer.valueOf(result.getRecords());
					questionPage = Integer.valueOf(result.getPage());
				if(records > pageSize) {
					caseListView.setPullLoadEnable(true);
				} else {
					caseListView.setPullLoadEnable(false);
				}
			}
			else {
				questions.addAll(result.getQuestionList());
				questionAdapter.notifyDataSetChanged();
					questionPage = Integer.valueOf(result.getPage());
			}
			// The height is recalculated after every change, in both branches.
			ListViewUtils.setListViewHeight(caseListView);
		}
		
		/**
		 * Follows the same replace-or-append and load-more rules as onQuestionListResult, applied
		 * to fileItems and filePage.
		 */
		void onFileListResult(HealthFileDCListBean result) {
			fileListView.stopLoadMore();
			fileListView.stopRefresh();
			if (refreshFiles) {
				fileItems.clear();
				fileItems.addAll(result.getDcList());
				fileAdapter.notifyDataSetChanged();
				int records = Integer.valueOf(result.getRecords());
					filePage = Integer.valueOf(result.getPage());
				if(records > pageSize) {
					fileListView.setPullLoadEnable(true);
				} else {
					fileListView.setPullLoadEnable(false);
				}
			}
			else {
				fileItems.addAll(result.getDcList());
				fileAdapter.notifyDataSetChanged();
					filePage = Integer.valueOf(result.getPage());
			}
			ListViewUtils.setListViewHeight(fileListView);
			// Passing false lets caseListView's parents intercept touch events again.
			caseListView.requestDisallowInterceptTouchEvent(false);
		}

		private SwipeMenuCreator caseMenuCreator;
		private void createCaseMenu() {
			caseMenuCreator=new QuestionMenuCreator(this);
		}
		
		private SwipeMenuCreator fileMenuCreator;
		private void createFileMenu(){
			fileMenuCreator = new FileMenuCreator(this);
		}

	    @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
			if(data != null){
				if(requestCode==100){
					caseListView.setVisibility(View.VISIBLE);
					fileListView.setVisibility(View.GONE);
				    // Moves the indicator to the question tab in both tab bars.
				    tabIndicator.setBounds(0,0,tabIndicator.getMinimumWidth(),tabIndicator.getMinimumHeight()+1);
				    tabTableView.setCompoundDrawables(null, null, null, tabIndicator);
				    tabFileView.setCompoundDrawables(null, null, null, null);
				    tabTableTop.setCompoundDrawables(null, null, null, tabIndicator);
				    tabFileTop.setCompoundDrawables(null, null, null, null);
					refreshQuestions = true;
					// Page and flag are reset before loadQuestions so the result replaces the rows
					// instead of appending.
					questionPage = 0;
					loadQuestions(true);
				}else if(requestCode==99){
					// Only the flag changes, and notifyDataSetChanged redraws the rows without a
					// reload.
					questions.get(selectedIndex).setNewFlag(true);
					questionAdapter.notifyDataSetChanged();
				}else if(requestCode==102){
					caseListView.setVisibility(View.GONE);
					fileListView.setVisibility(View.VISIBLE);
					tabIndicator.setBounds(0,0,tabIndicator.getMinimumWidth(),tabIndicator.getMinimumHeight()+1);
					tabFileView.setCompoundDrawables(null, null, null, tabIndicator);
					tabTableView.setCompoundDrawables(null, null, null, null);
					tabFileTop.setCompoundDrawables(null, null, null, tabIndicator);
					tabTableTop.setCompoundDrawables(null, null, null, null);
					// Page and flag are reset before loadFiles so the file result replaces the
					// rows.
					filePage = 0;
					refreshFiles = true;
				    loadFiles(true);
				}
			}else{
				// Code 100 reloads questions even when no data came back.
				if(requestCode==100){
				caseListView.setVisibility(View.VISIBLE);
				fileListView.setVisibility(View.GONE);
			    tabIndicator.setBounds(0,0,tabIndicator.getMinimumWidth(),tabIndicator.getMinimumHeight()+1);
			    tabTableView.setCompoundDrawables(null, null, null, tabIndicator);
			    tabFileView.setCompoundDrawables(null, null, null, null);
			    tabTableTop.setCompoundDrawables(null, null, null, tabIndicator);
			    tabFileTop.setCompoundDrawables(null, null, null, null);
				refreshQuestions = true;
				questionPage = 0;
				loadQuestions(true);
				}
			}
		}

		@Override
		public void onPageStart() {
		}

		@Override
		protected void onPageStop() {
		}

		@Override
		public void onScrollChanged(int y) {
			//滑动时让顶部标签栏停留在 caseLayout 顶部与当前滚动位置中较大的位置
			int visibilityY = Math.max(y, caseLayout.getTop());
			// Keeps the bar's height and moves it within its parent. For example, with caseLayout
			// at top 600, a scroll of 200 keeps the bar at 600, and a scroll of 900 places it at
			// 900, following the scroll offset.
			caseTopLayout.layout(0, visibilityY, caseTopLayout.getWidth(), visibilityY + caseTopLayout.getHeight());
		}

		@Override
		public void onScrollEnd(boolean toBottom) {
		}
	    
	    @Override
		protected void onPause() {
			// The cast needs button_yellow to inflate as a GradientDrawable. Without mutate(),
			// drawables from the same resource share state, so the new color can also appear on
			// other views using button_yellow.
			GradientDrawable projectCommit=(GradientDrawable)getResources().getDrawable(R.drawable.button_yellow);
			projectCommit.setColor(getResources().getColor(R.color.round_button));
	    	super.onPause();
	    }
	}
