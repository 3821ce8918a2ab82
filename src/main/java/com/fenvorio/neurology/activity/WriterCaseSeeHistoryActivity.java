/*
 * Shows a read-only record of a hospital stay for one case, using the same layout as the
 * add-hospital form. The fields are disabled, and two swipe lists are switched by tabs: a question
 * list and a health-file list. Each list is filled page by page by async tasks keyed by
 * relationId. showQuestions and showHealthFiles either replace or extend their list, depending on
 * a first-page flag. Results from started activities reset and reload one of the lists. A second
 * copy of the tab bar is laid out over the scroll view so that it stays visible while scrolling.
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
import android.widget.RadioGroup;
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

public class WriterCaseSeeHistoryActivity extends BaseActivity
  implements MyScrollView.ScrollListener
{
  private DatePickerDialog admissionDatePicker;
  /**
   * Calendar-style date parts for the admission picker: the month is zero-based, as
   * DatePickerDialog and Calendar.MONTH expect. They are set by initAdmissionDate and turned into
   * text by updateAdmissionDateText.
   */
  int admissionYear;
  int admissionMonth;
  int admissionDay;
  private String admissionDate;
  private DatePickerDialog dischargeDatePicker;
  int dischargeYear;
  int dischargeMonth;
  int dischargeDay;
  private String dischargeDate;
  String title;
  String caseId;
  String relationId;
  TextView tableTab;
  TextView fileTab;
  TextView topTableTab;
  TextView topFileTab;
  SwipeMenuListView tableListView;
  SwipeMenuListView fileListView;
  private SwipeMenuCreator tableMenuCreator;
  private SwipeMenuCreator fileMenuCreator;
  ArrayList<QuestionBean> questions;
  String patientId;
  private String doctorId;
  String visitTime;
  String dischargeTime;
  View examTypeTab;
  TextView imagingTypeTab;
  TextView admissionTimeView;
  TextView dischargeTimeView;
  EditText admissionDaysEdit;
  EditText admissionWardEdit;
  EditText bedNumberEdit;
  EditText dischargeDiagnosisEdit;
  private RadioGroup hospitalGroup;
  RadioButton qualitativeRadio;
  RadioButton clinicalDiagnosisRadio;
  TextView confirmText;
  ImageView backButton;
  private TextView titleView;
  private LinearLayout typeLayout;
  MyScrollView scrollView;
  private LinearLayout byWriterCaseLayout;
  private LinearLayout byWriterCaseTopLayout;
  Drawable tabIndicator;
  QuestionTypeAdapter2 questionAdapter;
  CastHistoryAdapter fileAdapter;
  /**
   * Position of the question that result code 99 marks as new in onActivityResult, so it must
   * point inside questions when that result arrives.
   */
  int selectedIndex;
  ArrayList<HealthFileDCBean> healthFiles;
  TextView formTypeTab;
  TextView orderTypeTab;
  View prescriptionTypeTab;
  /**
   * Starts true and is cleared only by initDischargeDate.
   */
  boolean dischargeDateUnset = true;
  /**
   * When true, the next showQuestions call replaces the list and reads the total record count;
   * when false, it appends a further page.
   */
  boolean tableFirstPage = true;

  /**
   * Page number passed to CourseDiseaseQuestionListTask. After each result it is overwritten with
   * the page the server reports.
   */
  private int questionPage = 0;
  private final int PAGE_SIZE = 10;
  /**
   * Same replace-or-append switch as tableFirstPage, for the health-file list and filePage.
   */
  boolean fileFirstPage = true;
  int filePage = 0;

  protected boolean autoRefresh = true;

  private View.OnClickListener clickListener = new WriterCaseSeeHistoryClickListener(this);

  private DatePickerDialog.OnDateSetListener admissionDateListener = new AdmissionDateSetListener3(this);

  private DatePickerDialog.OnDateSetListener dischargeDateListener = new DischargeDateSetListener4(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The layout is set before the extras are read and initViews runs, because initViews looks up
    // every view by id.
    super.setContentView(R.layout.activity_writer_case_add_hospital);

    // The extras must be read before initViews and the tasks run: initViews sets titleView from
    // title, and every task is keyed by relationId.
    title = getIntent().getStringExtra("title");
    caseId = getIntent().getStringExtra("id");
    relationId = getIntent().getStringExtra("relationId");
    patientId = getIntent().getStringExtra("patientid");
    doctorId = getIntent().getStringExtra("doctorid");
    visitTime = getIntent().getStringExtra("time");

    initViews();
    loadRelationInfo();

    // Only the health-file list is loaded at start, which matches the file tab being the one
    // marked selected in initViews. The question list loads when result code 100 arrives.
    loadHealthFiles(true);

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initViews()
  {
    titleView = ((TextView)findViewById(R.id.tv_cernn_text));
    backButton = ((ImageView)findViewById(R.id.iv_title_back));
    titleView.setText(title);
    backButton.setOnClickListener(this.clickListener);
    // 0 is View.VISIBLE; elsewhere 8 is View.GONE.
    backButton.setVisibility(0);
    confirmText = ((TextView)findViewById(R.id.tv_title_right));
    confirmText.setText("确认");
    confirmText.setOnClickListener(this.clickListener);
    confirmText.setVisibility(0);
    typeLayout = ((LinearLayout)findViewById(R.id.ll_type));
    typeLayout.setVisibility(0);
    formTypeTab = ((TextView)findViewById(R.id.tv_type_biaodan));
    formTypeTab.setOnClickListener(clickListener);
    orderTypeTab = ((TextView)findViewById(R.id.tv_type_yizhu));
    orderTypeTab.setOnClickListener(clickListener);
    prescriptionTypeTab = ((TextView)findViewById(R.id.tv_type_chufang));
    prescriptionTypeTab.setOnClickListener(clickListener);
    examTypeTab = ((TextView)findViewById(R.id.tv_type_huayan));
    examTypeTab.setOnClickListener(clickListener);
    imagingTypeTab = ((TextView)findViewById(R.id.tv_type_yingxiang));
    imagingTypeTab.setOnClickListener(clickListener);
    scrollView = ((MyScrollView)findViewById(R.id.scrollView));
    byWriterCaseLayout = ((LinearLayout)findViewById(R.id.by_writer_case));
    byWriterCaseTopLayout = ((LinearLayout)findViewById(R.id.by_writer_case_top));
    byWriterCaseLayout.setVisibility(0);
    tableTab = ((TextView)byWriterCaseLayout.findViewById(R.id.tv_history_table));
    fileTab = ((TextView)byWriterCaseLayout.findViewById(R.id.tv_history_file));
    topTableTab = ((TextView)byWriterCaseTopLayout.findViewById(R.id.tv_history_table));
    topFileTab = ((TextView)byWriterCaseTopLayout.findViewById(R.id.tv_history_file));
    admissionTimeView = ((TextView)findViewById(R.id.patient_tv_ZYtime));
    dischargeTimeView = ((TextView)findViewById(R.id.patient_tv_CYtime));
    admissionDaysEdit = ((EditText)findViewById(R.id.patient_et_ZYTS));
    admissionWardEdit = ((EditText)findViewById(R.id.patient_et_ZYH));
    bedNumberEdit = ((EditText)findViewById(R.id.patient_et_BCH));
    dischargeDiagnosisEdit = ((EditText)findViewById(R.id.patient_et_CYZD));
    hospitalGroup = ((RadioGroup)findViewById(R.id.rg_hospital));
    qualitativeRadio = ((RadioButton)findViewById(R.id.patient_rb_QZ));
    clinicalDiagnosisRadio = ((RadioButton)findViewById(R.id.patient_rb_LCZD));

    // Both lists start with pull-to-load and pull-to-refresh off. showQuestions and
    // showHealthFiles turn pull-to-load on only when more than 10 records exist.
    tableListView = ((SwipeMenuListView)findViewById(R.id.lvc_history_table));
    tableListView.setPullLoadEnable(false);
    tableListView.setPullRefreshEnable(false);

    // The adapters hold these same list objects, so the lists are changed in place and the
    // adapters are notified, never replaced.
    questions = new ArrayList();
    questionAdapter = new QuestionTypeAdapter2(this, questions);
    tableListView.setAdapter(questionAdapter);
    tableListView.setOnMenuItemClickListener(new QuestionSwipeMenuListener2(this));

    fileListView = ((SwipeMenuListView)findViewById(R.id.lvc_history_file));
    fileListView.setPullLoadEnable(false);
    fileListView.setPullRefreshEnable(false);
    healthFiles = new ArrayList();
    fileAdapter = new CastHistoryAdapter(this, healthFiles);
    fileListView.setAdapter(fileAdapter);
    fileListView.setOnMenuItemClickListener(new HealthFileSwipeMenuListener2(this));

    tableTab.setOnClickListener(clickListener);
    fileTab.setOnClickListener(clickListener);

    topTableTab.setOnClickListener(clickListener);
    topFileTab.setOnClickListener(clickListener);

    admissionTimeView.setOnClickListener(clickListener);
    dischargeTimeView.setOnClickListener(clickListener);

    tableListView.setPulldownListViewListener(new WriterCaseSeeHistoryRefreshListener(this));
    fileListView.setPulldownListViewListener(new WriterCaseSeeHistoryLoadListener(this));
    tableListView.setOnItemClickListener(new WriterCaseSeeHistoryQuestionClickListener(this));
    fileListView.setOnItemClickListener(new WriterCaseSeeHistoryFileClickListener(this));
    scrollView.setOnScrollViewListener(this);
    findViewById(R.id.ll_writer_case_hospital).getViewTreeObserver()
    .addOnGlobalLayoutListener(new ScrollPositionListener2(this));
    this.tabIndicator = super.getResources().getDrawable(R.drawable.type_bottom);
    // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set first.
    // The height is the minimum height plus one pixel.
    this.tabIndicator.setBounds(0, 0, this.tabIndicator.getMinimumWidth(), this.tabIndicator.getMinimumHeight() + 1);
    // The inline and floating tab bars are always updated together so that both show the same
    // selected tab.
    fileTab.setCompoundDrawables(null, null, null, this.tabIndicator);
    tableTab.setCompoundDrawables(null, null, null, null);
    topFileTab.setCompoundDrawables(null, null, null, this.tabIndicator);
    topTableTab.setCompoundDrawables(null, null, null, null);

    // History is read-only: disable editing and all pickers/tabs
    admissionDaysEdit.setEnabled(false);
    admissionWardEdit.setEnabled(false);
    bedNumberEdit.setEnabled(false);
    dischargeDiagnosisEdit.setEnabled(false);
    hospitalGroup.setOnCheckedChangeListener(null);
    admissionTimeView.setOnClickListener(null);
    dischargeTimeView.setOnClickListener(null);
    orderTypeTab.setOnClickListener(null);

    prescriptionTypeTab.setOnClickListener(null);
    examTypeTab.setOnClickListener(null);
    imagingTypeTab.setOnClickListener(null);
    formTypeTab.setOnClickListener(null);
    // The confirm button is hidden, as nothing on this screen can be edited.
    confirmText.setVisibility(8);
  }

  void loadQuestionList(boolean showProgress)
  {
    // questionPage is read at call time, so callers reset it to 0 and set tableFirstPage before
    // calling to reload from the start.
    CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(this, questionPage, relationId, patientId, doctorId);

    task.setShowProgress(showProgress);
    task.setListener(new HistoryQuestionListCallback(this));
    task.execute(new Void[0]);
  }

  final void loadHealthFiles(boolean showProgress)
  {
    // Uses filePage the same way loadQuestionList uses questionPage.
    PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage, relationId, this);

    task.setShowProgress(showProgress);
    task.setListener(new HealthFileListCallback3(this));
    task.execute(new Void[0]);
  }

  private void loadRelationInfo()
  {
    RelationInfoTask task = new RelationInfoTask(this, relationId);

    task.setListener(new PatientInfoCallback(this));
    task.execute(new Void[0]);
  }

  final void showAdmissionDatePicker()
  {
    // The dialog is built once, on first use, and kept in the field.
    if (admissionDatePicker == null)
    {
      admissionDatePicker = new DatePickerDialog(this, admissionDateListener, admissionYear, admissionMonth, admissionDay);
    }

    // updateDate runs on every call, so a reused dialog opens on the current
    // admissionYear/Month/Day rather than the values it was built with.
    admissionDatePicker.updateDate(admissionYear, admissionMonth, admissionDay);
    admissionDatePicker.show();
  }

  final void initAdmissionDate()
  {
    // If visitTime is empty, or fails to parse as yyyy-MM-dd, the date stays at the current time
    // and the picker fields start at today.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();

    try
    {
      if (!TextUtils.isEmpty(visitTime))
      {
        date = dateFormat.parse(visitTime);
      }
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }

    Calendar cal = Calendar.getInstance();

    cal.setTime(date);

    // Calendar constants 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
    admissionYear = cal.get(1);
    admissionMonth = cal.get(2);
    admissionDay = cal.get(5);

    updateAdmissionDateText();
  }

  final void updateAdmissionDateText()
  {
    // The month is shifted from zero-based to one-based and both parts are zero-padded to two
    // digits. For example, admissionMonth 2 and admissionDay 7 give the suffix "-03-07", while
    // month 10 and day 15 give "-11-15".
    admissionDate = (admissionYear + "-" + (admissionMonth + 1 < 10 ? "0" + (admissionMonth + 1) : Integer.valueOf(admissionMonth + 1)) + "-" + (admissionDay < 10 ? "0" + admissionDay : Integer.valueOf(admissionDay)));

    admissionTimeView.setText(admissionDate);
  }

  @Override
  protected void onActivityResult(int arg0, int arg1, Intent arg2)
  {
    super.onActivityResult(arg0, arg1, arg2);
    // Results without an Intent are ignored. Code 100 shows the question tab and reloads it from
    // page 0. Code 99 marks the question at selectedIndex as new and redraws it. Code 102 shows
    // the file tab and reloads files from page 0.
    if (arg2 != null)
      if (arg0 == 100)
      {
        this.tableListView.setVisibility(0);
        this.fileListView.setVisibility(8);
        this.tabIndicator.setBounds(0, 0, this.tabIndicator.getMinimumWidth(), this.tabIndicator.getMinimumHeight() + 1);
        tableTab.setCompoundDrawables(null, null, null, tabIndicator);
        fileTab.setCompoundDrawables(null, null, null, null);
        this.topTableTab.setCompoundDrawables(null, null, null, tabIndicator);
        this.topFileTab.setCompoundDrawables(null, null, null, null);
        // Resetting the flag and page before loading makes showQuestions clear the old rows
        // instead of appending to them.
        tableFirstPage = true;
        questionPage = 0;
        loadQuestionList(true);
      }
      else if (arg0 == 99)
      {
        ((QuestionBean)questions.get(selectedIndex)).setNewFlag(true);
        questionAdapter.notifyDataSetChanged();
      }
      else if (arg0 == 102)
      {
        this.tableListView.setVisibility(8);
        this.fileListView.setVisibility(0);
        this.tabIndicator.setBounds(0, 0, this.tabIndicator.getMinimumWidth(), this.tabIndicator.getMinimumHeight() + 1);
        fileTab.setCompoundDrawables(null, null, null, tabIndicator);
        tableTab.setCompoundDrawables(null, null, null, null);
        this.topFileTab.setCompoundDrawables(null, null, null, tabIndicator);
        this.topTableTab.setCompoundDrawables(null, null, null, null);
        // As in the code 100 branch, the reset makes showHealthFiles replace the file list.
        filePage = 0;
        fileFirstPage = true;
        loadHealthFiles(true);
      }
  }

  final void initDischargeDate()
  {
    // The flag is cleared before parsing, so it ends up false even when dischargeTime is empty or
    // unparsable and today's date is used.
    dischargeDateUnset = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();

    try
    {
      if (!TextUtils.isEmpty(dischargeTime))
      {
        date = dateFormat.parse(dischargeTime);
      }
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }

    Calendar cal = Calendar.getInstance();

    cal.setTime(date);

    // Same Calendar fields and fallback as initAdmissionDate, applied to dischargeTime.
    dischargeYear = cal.get(1);
    dischargeMonth = cal.get(2);
    dischargeDay = cal.get(5);

    updateDischargeDateText();
  }

  final void updateDischargeDateText()
  {
    // Formats in the same way as updateAdmissionDateText: a one-based month and a zero-padded
    // month and day.
    dischargeDate = (dischargeYear + "-" + (dischargeMonth + 1 < 10 ? "0" + (dischargeMonth + 1) : Integer.valueOf(dischargeMonth + 1)) + "-" + (dischargeDay < 10 ? "0" + dischargeDay : Integer.valueOf(dischargeDay)));

    dischargeTimeView.setText(dischargeDate);
  }

  final void showDischargeDatePicker()
  {
    // Created once and refreshed through updateDate on each call, like the admission picker.
    if (dischargeDatePicker == null)
    {
      dischargeDatePicker = new DatePickerDialog(this, dischargeDateListener, dischargeYear, dischargeMonth, dischargeDay);
    }

    dischargeDatePicker.updateDate(dischargeYear, dischargeMonth, dischargeDay);
    dischargeDatePicker.show();
  }

  void showQuestions(QuestionListResultBean result)
  {
    // Both pull states are stopped first so that the list header and footer reset whether this
    // page came from a refresh or a load-more.
    tableListView.stopRefresh();
    tableListView.stopLoadMore();

    // On the first page the whole list is replaced. Its record count decides load-more: for
    // example, 25 records enables it and 8 disables it. The threshold is the literal 10, the same
    // value as PAGE_SIZE.
    if (tableFirstPage)
    {
      questions.clear();
      questions.addAll(result.getQuestionList());
      questionAdapter.notifyDataSetChanged();
      int records = Integer.valueOf(result.getRecords()).intValue();

      // The page comes from the result instead of being counted here, so the next request
      // continues from wherever the server says this one ended.
      questionPage = Integer.valueOf(result.getPage()).intValue();

      if (records > 10)
      {
        tableListView.setPullLoadEnable(true);
      }
      else {
        tableListView.setPullLoadEnable(false);
      }
    }
    else
    {
      // Later pages only append. The load-more setting from the first page stays unchanged.
      questions.addAll(result.getQuestionList());
      questionAdapter.notifyDataSetChanged();
      questionPage = Integer.valueOf(result.getPage()).intValue();
    }

    // The list sits inside a scroll view, so its height is recomputed after each change so that
    // every row shows.
    ListViewUtils.setListViewHeight(tableListView);
  }

  void showHealthFiles(HealthFileDCListBean result)
  {
    fileListView.stopRefresh();
    fileListView.stopLoadMore();

    // Mirrors showQuestions for health files: the first page replaces the list and sets load-more
    // when there are more than 10 records, and later pages append and update filePage.
    if (fileFirstPage)
    {
      healthFiles.clear();
      healthFiles.addAll(result.getDcList());
      fileAdapter.notifyDataSetChanged();
      int records = Integer.valueOf(result.getRecords()).intValue();

      filePage = Integer.valueOf(result.getPage()).intValue();

      if (records > 10)
      {
        fileListView.setPullLoadEnable(true);
      }
      else {
        fileListView.setPullLoadEnable(false);
      }
    }
    else
    {
      healthFiles.addAll(result.getDcList());
      fileAdapter.notifyDataSetChanged();
      filePage = Integer.valueOf(result.getPage()).intValue();
    }

    ListViewUtils.setListViewHeight(fileListView);
    tableListView.requestDisallowInterceptTouchEvent(false);
  }

  private void initTableMenuCreator()
  {
    tableMenuCreator = new HistoryQuestionSwipeMenuCreator(this);
  }

  private void initFileMenuCreator()
  {
    fileMenuCreator = new DeleteSwipeMenuCreator2(this);
  }

  /**
   * When the screen pauses, the fill colour of the drawable loaded from button_yellow is set to
   * the round_button colour.
   */
  @Override
  protected void onPause()
  {
    ((GradientDrawable)getResources().getDrawable(
      R.drawable.button_yellow)).setColor(
      getResources().getColor(R.color.round_button));

    super.onPause();
  }

  @Override
  public void onScrollBegin()
  {
  }

  @Override
  protected void onLoaded()
  {
  }

  @Override
  public void onScrollChanged(int scrollY)
  {
    // Keep the floating tab bar pinned once the inline one scrolls out of view
    int margin = Math.max(scrollY, this.byWriterCaseLayout.getTop());

    // The floating bar is laid out at the larger of the scroll offset and the inline bar's top.
    // With the inline bar top at 400, a scrollY of 150 places it at 400, directly over the inline
    // bar, while a scrollY of 600 places it at 600.
    this.byWriterCaseTopLayout.layout(0, margin, this.byWriterCaseTopLayout.getWidth(), margin + 
      this.byWriterCaseTopLayout.getHeight());
  }

  @Override
  public void onScrollEnd(boolean toBottom)
  {
  }
}
