/*
 * Shows a case-update screen with two swipe-menu lists, a question table and a health-file list,
 * switched by two tab labels where the active one carries an underline drawable. onCreate reads
 * the case identifiers from the intent, builds the views and requests the first page of files;
 * questions are only requested when a child screen returns with request code 100. Both lists page
 * the same way: a first-page flag makes a result replace the list and decides from its total
 * record count whether pull-to-load stays on, while later results append and store the page number
 * the result reports. A date is held as year, zero-based month and day, shown as yyyy-MM-dd text
 * and edited through a date picker that is created once.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WriterCaseUpdateFirstEndActivity extends BaseActivity {

	private TextView titleView;
	ImageView backButton;
	
	TextView formTypeView, orderTypeView, prescriptionTypeView, examTypeView, imagingTypeView;

	TextView tableView, historyFileView, timeView, okView;
	private LinearLayout typeLayout;
	private LinearLayout attachmentLayout;
	
	SwipeMenuListView tableList;
	SwipeMenuListView fileList;

	private SwipeMenuCreator tableMenuCreator;
	private SwipeMenuCreator fileMenuCreator;
	
	ArrayList<QuestionBean> questions;
	/**
	 * While true, the next question result replaces the list instead of appending; page is sent
	 * with the next request and then overwritten by the page number in the result.
	 */
	boolean firstPage = true;
	int page = 0;
	/**
	 * A result's total record count is compared with this; more records than this turns
	 * pull-to-load on for that list.
	 */
	private final int pageSize = 10;
	/**
	 * Position in questions of the item that a request-code 99 result marks as new; this class
	 * reads it but does not set it.
	 */
	int selectedIndex;
	
	ArrayList<HealthFileDCBean> files;
	
	/**
	 * Paging state for the file list, used as firstPage and page are for questions.
	 */
	boolean firstFilePage = true;
	int filePage = 0;

	/**
	 * Starts true and is cleared once a code-100 result has switched to the question tab.
	 */
	protected boolean editable = true;
	
	QuestionTypeAdapter2 questionAdapter;
	CastHistoryAdapter fileAdapter;

	String title;
	String caseId;
	String relationId;
	String patientId;
	String timeText;
	String dateText;
	Drawable bottomDrawable;
	
	private DatePickerDialog datePickerDialog;
	/**
	 * Date shared by the picker and the date text; month is zero-based as in Calendar.
	 */
	int year, month, day;

	@Override
	protected void clearData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_writer_case_add_history);

		title = getIntent().getStringExtra("title");
		caseId = getIntent().getStringExtra("id");
		relationId = getIntent().getStringExtra("relationId");
		patientId = getIntent().getStringExtra("patientid");
		// The extras are read before initViews because it puts title into the header and parses
		// timeText into the date fields.
		timeText = getIntent().getStringExtra("time");
		
		initViews();
		// Only files are fetched at start, matching the file tab that initViews makes visible.
		loadFiles(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleView = (TextView) this.findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) this.findViewById(R.id.iv_title_back);
		titleView.setText(title);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		
		typeLayout = (LinearLayout) this.findViewById(R.id.ll_type);
		typeLayout.setVisibility(View.VISIBLE);
		formTypeView = (TextView) this.findViewById(R.id.tv_type_biaodan);
		formTypeView.setOnClickListener(clickListener);
		orderTypeView = (TextView) this.findViewById(R.id.tv_type_yizhu);
		orderTypeView.setOnClickListener(clickListener);
		prescriptionTypeView = (TextView) this.findViewById(R.id.tv_type_chufang);
		prescriptionTypeView.setOnClickListener(clickListener);
		examTypeView = (TextView) this.findViewById(R.id.tv_type_huayan);
		examTypeView.setOnClickListener(clickListener);
		imagingTypeView = (TextView) this.findViewById(R.id.tv_type_yingxiang);
		imagingTypeView.setOnClickListener(clickListener);

		tableView = (TextView) this.findViewById(R.id.tv_history_table);
		historyFileView = (TextView) this.findViewById(R.id.tv_history_file);
		okView = (TextView) this.findViewById(R.id.tv_history_ok);
		timeView = (TextView) this.findViewById(R.id.tv_history_time);
		attachmentLayout = (LinearLayout) this.findViewById(R.id.ll_bdfj);
		tableList = (SwipeMenuListView) this.findViewById(R.id.lvc_history_table);
		tableList.setPullLoadEnable(false);
		questions = new ArrayList<QuestionBean>();
		questionAdapter = new QuestionTypeAdapter2(this,
				questions);
		tableList.setAdapter(questionAdapter);
		createTableMenu();
		tableList.setMenuCreator(tableMenuCreator);
		tableList.setOnMenuItemClickListener(new QuestionSwipeListener(this));
		fileList = (SwipeMenuListView) this.findViewById(R.id.lvc_history_file);
		fileList.setPullLoadEnable(true);
		files = new ArrayList<HealthFileDCBean>();
		fileAdapter = new CastHistoryAdapter(this, files);
		fileList.setAdapter(fileAdapter);
		createFileMenu();		
		fileList.setMenuCreator(fileMenuCreator);
		fileList.setOnMenuItemClickListener(new HealthFileSwipeListener(this));

		okView.setOnClickListener(clickListener);
		tableView.setOnClickListener(clickListener);
		historyFileView.setOnClickListener(clickListener);
		
		timeView.setOnClickListener(clickListener);

		tableList
				.setPulldownListViewListener(new QuestionListPulldownListener(
						this));
		fileList.setPulldownListViewListener(new HealthFileListPulldownListener(this));
		tableList.setOnItemClickListener(new WriterCaseQuestionClickListener(this));
		fileList.setOnItemClickListener(new WriterCaseHealthFileClickListener(this));
		
		attachmentLayout.setVisibility(View.VISIBLE);
		initDate();
		// Replaces the yyyy-MM-dd text that initDate just set with the raw time extra, so the date
		// fields hold the parsed value while the label shows the extra as passed.
		timeView.setText(timeText);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set first; the
		// same bounds, one pixel taller than the minimum, are set again each time the underline
		// moves.
		bottomDrawable =  getResources().getDrawable(R.drawable.type_bottom);
		bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);
		historyFileView.setCompoundDrawables(null, null, null, bottomDrawable);
		tableView.setCompoundDrawables(null, null, null, null);
		tableList.setVisibility(View.GONE);
		fileList.setVisibility(View.VISIBLE);
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener exists when
	 * initViews attaches it even though it is declared further down; the same holds for
	 * dateSetListener.
	 */
	private View.OnClickListener clickListener = new WriterCaseUpdateButtonClickListener(this);

	void loadQuestions(boolean showProgress) {
		CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(
				this, page, relationId, patientId, "");
		task.setShowProgress(showProgress);
		task.setListener(new QuestionListCallback5(
				this));
		task.execute();
	}
	
	void loadFiles(boolean showProgress) {
		PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage, relationId, this);
		task.setShowProgress(showProgress);
		task.setListener(new HealthFileListCallback4(this));
		task.execute();
	}

	@Override
	public void initData() {

	}	
	
	void onFilesLoaded(HealthFileDCListBean result){
		
		// Both indicators are stopped because a result may answer either a pull-down refresh or a
		// load-more.
		fileList.stopLoadMore();
		fileList.stopRefresh();
		// For example, 25 records exceed pageSize 10, so pull-to-load is enabled; 8 records turn
		// it off.
		if (firstFilePage) {
			files.clear();
			files.addAll(result.getDcList());
			fileAdapter.notifyDataSetChanged();
			// Records and page arrive as strings; Integer.valueOf throws NumberFormatException if
			// either is not a whole number.
			int count = Integer.valueOf(result.getRecords());
			filePage = Integer.valueOf(result.getPage());
			if (count > pageSize) {
				fileList.setPullLoadEnable(true);
			} else {
				fileList.setPullLoadEnable(false);
			}
		} else {
			// Later pages append and leave the pull-to-load setting as it was.
			files.addAll(result.getDcList());
			fileAdapter.notifyDataSetChanged();
			filePage = Integer.valueOf(result.getPage());
		}
	}

	final void showDatePicker(){
		// The dialog is built once; updateDate before each show makes it open on the current year,
		// month and day rather than those it was built with.
		if (datePickerDialog == null) {			
			datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new CaseDateSetListener(this);
	
	private void initDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Date date = new Date();
		
		try{
      		// A null or empty time extra, or one that fails to parse, leaves date at the current
      		// moment, since parse throws before date is reassigned.
      		if (!TextUtils.isEmpty(timeText)){
      			date = sdf.parse(timeText);
      		}
      	} catch (ParseException e){
      		e.printStackTrace();
      	}
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		updateDateText();
	}
	
	final void updateDateText(){
		dateText = new StringBuilder().append(year)
			.append("-")
			.append((month + 1) < 10 ? "0"+ (month + 1) : (month + 1))
			.append("-").append((day < 10) ? "0" + day : day)
			.toString();
		timeView.setText(dateText);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with data and code 99 flags the question at selectedIndex, and code 102 reloads
		// the file tab from its first page. Code 100, with or without data, switches to the
		// question tab and reloads it; that reload is the tab's first load.
		if (data != null){
			if (requestCode == 99){
				// Needs selectedIndex to point inside questions; an index past its end throws
				// IndexOutOfBoundsException.
				questions.get(selectedIndex).setNewFlag(true);
				questionAdapter.notifyDataSetChanged();
			} else if (requestCode == 102){
				tableList.setVisibility(View.GONE);
				fileList.setVisibility(View.VISIBLE);
				bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);
				historyFileView.setCompoundDrawables(null, null, null, bottomDrawable);
				tableView.setCompoundDrawables(null, null, null, null);
				// Page 0 with the first-page flag set makes onFilesLoaded replace the list instead
				// of appending to it.
				filePage = 0;
				firstFilePage = true;
				loadFiles(true);
			}
		}
		if (requestCode == 100){
			tableList.setVisibility(View.VISIBLE);
			fileList.setVisibility(View.GONE);
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);
			tableView.setCompoundDrawables(null, null, null, bottomDrawable);
			historyFileView.setCompoundDrawables(null, null, null, null);
			firstPage = true;
			// As with files, this makes onQuestionsLoaded replace the question list and re-decide
			// pull-to-load.
			page = 0;
			loadQuestions(true);
			editable = false;
		}
	}
	
	void onQuestionsLoaded(QuestionListResultBean questionList){

		tableList.stopLoadMore();
		tableList.stopRefresh();
		if (firstPage) {
			questions.clear();
			// addAll throws NullPointerException if getQuestionList returns null; the same holds
			// for getDcList in onFilesLoaded.
			questions.addAll(questionList.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			int count = Integer.valueOf(questionList.getRecords());
			page = Integer.valueOf(questionList.getPage());
			if (count > pageSize) {
				tableList.setPullLoadEnable(true);
			} else {
				tableList.setPullLoadEnable(false);
			}
		} else {
			questions.addAll(questionList.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			page = Integer.valueOf(questionList.getPage());
		}
	}

	private void createTableMenu() {
		tableMenuCreator = new QuestionSwipeMenuCreator(this);
	}

	private void createFileMenu(){
		fileMenuCreator = new HealthFileSwipeMenuCreator(this);
	}

	@Override
	protected void onPause() {
		// The cast assumes the button_yellow resource inflates to a GradientDrawable, otherwise it
		// throws ClassCastException; its fill is then set to the round_button color.
		GradientDrawable drawable =  (GradientDrawable) getResources().getDrawable(R.drawable.button_yellow);
		drawable.setColor(getResources().getColor(R.color.round_button));
		super.onPause();
	}
	
	
}
