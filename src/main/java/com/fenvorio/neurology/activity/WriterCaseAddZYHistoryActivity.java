/*
 * Lets a user enter a hospital stay for a case: admission and discharge dates, stay details and
 * diagnosis fields. Below these are two paged lists, one of question forms and one of health
 * files, shown one at a time under a pair of tabs. Each list is filled by an async task whose
 * callback hands the result to showQuestionList or showFileList, which replace the rows on a first
 * page and append them otherwise, keeping the page number the server returns. The tab bar exists
 * twice, inline and floating, and onScrollChanged keeps the floating copy at or below the inline
 * one, so every tab switch must underline the same label in both bars. Clicks, swipe menus, date
 * pickers and list callbacks are separate listener classes given this activity, and they reach its
 * package-private fields and methods.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyScrollView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuListView;

import java.lang.String;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WriterCaseAddZYHistoryActivity extends BaseActivity implements MyScrollView.ScrollListener {
    /**
     * Read from the "patientid" extra in onCreate and sent with every question-list request.
     */
    String patientId;
    String caseId;
    /**
     * Passed as is to both list tasks.
     */
    String visitId;
    //住院信息相关
    TextView tvZyTime;
    TextView tvCyTime;
    EditText etZyDays;
    EditText etZyHospital;
    EditText etCourse;
    EditText etCyDiagnosis;
    RadioButton rbQualified;
    RadioButton rbClinicalDiagnosis;
    SwipeMenuListView tableList;
    SwipeMenuListView fileList;
    private SwipeMenuCreator tableMenuCreator;
    private SwipeMenuCreator fileMenuCreator;
    ArrayList<QuestionBean> questionList;
    QuestionTypeAdapter2 questionAdapter;
    /**
     * Row index used when a request code 99 result comes back: that entry of questionList is
     * marked new, so the index must still be within the list at that point.
     */
    int clickedIndex;
    ArrayList<HealthFileDCBean> fileData;
    CastHistoryAdapter fileAdapter;
    // 日历
    private DatePickerDialog zyDatePicker;
    /**
     * Admission date held as Calendar fields with a zero-based month (0 is January); these values
     * both seed the picker and build zyDateText.
     */
    int zyYear;
    int zyMonth;
    int zyDay;
    String zyDateText;
    // 住院/出院日期仅在第一次点击时初始化为今天
    boolean admitDateInitialized = true;
    boolean dischargeDateInitialized = true;
    private DatePickerDialog cyDatePicker;
    int cyYear;
    int cyMonth;
    int cyDay;
    private String cyDateText;
    MyScrollView scrollView;
    LinearLayout byWriterCaseLayout;
    LinearLayout byWriterCaseTopLayout;
    TextView tvTopHistoryTable;
    TextView tvTopHistoryFile;
    LinearLayout llType;
    Drawable tabUnderline;
    TextView tvTypeForm;
    TextView tvTypeOrder;
    TextView tvTypeInspection;
    TextView tvTypePrescription;
    TextView tvTypeImaging;
    private TextView titleText;
    TextView rightButton;
    ImageView backButton;
    String titleString;
    //表单数据 文件数据
    TextView tvHistoryTable;
    TextView tvHistoryFile;
    boolean tableTabFlag = true;
    boolean fileTabFlag = true;
    /**
     * True while the next question result should replace the list rather than be appended to it;
     * onActivityResult sets it back to true before reloading.
     */
    boolean tableFirstPage = true;
    /**
     * Page number last reported by the server for the question list, sent with the next request;
     * reset to 0 whenever the list is reloaded from the start.
     */
    private int tablePage = 0;
    /**
     * Shared by both lists: pulling to load more is enabled only when the server's total record
     * count exceeds this.
     */
    private final int pageSize = 10;
    /**
     * Plays the same role for the file list as tableFirstPage and tablePage play for the question
     * list.
     */
    boolean fileFirstPage = true;
    private int filePage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initViews because initViews writes titleString into the title
        // bar; the base class onCreate runs only after the views are bound.
        setContentView(R.layout.activity_writer_case_add_hospital);
        titleString = getIntent().getStringExtra("title");
        caseId = getIntent().getStringExtra("id");
        patientId = getIntent().getStringExtra("patientid");
        initViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Resets the fill colour of the button_yellow GradientDrawable to the round_button colour
        // each time the activity pauses; the cast holds only while that resource is a shape
        // drawable.
        GradientDrawable sb = (GradientDrawable) this.getResources().getDrawable(
                R.drawable.button_yellow);
        sb.setColor(this.getResources().getColor(R.color.round_button));
        super.onPause();
    }

    @Override
    protected void onLoadData() {
    }


    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        rightButton = (TextView) findViewById(R.id.tv_title_right);
        rightButton.setText("确认");
        rightButton.setOnClickListener(clickListener);
        rightButton.setVisibility(View.VISIBLE);
        titleText.setText(titleString);
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        llType.setVisibility(View.VISIBLE);
        tvTypeForm = (TextView) findViewById(R.id.tv_type_biaodan);
        tvTypeForm.setOnClickListener(clickListener);
        tvTypeOrder = (TextView) findViewById(R.id.tv_type_yizhu);
        tvTypeOrder.setOnClickListener(clickListener);
        tvTypePrescription = (TextView) findViewById(R.id.tv_type_chufang);
        tvTypePrescription.setOnClickListener(clickListener);
        tvTypeInspection = (TextView) findViewById(R.id.tv_type_huayan);
        tvTypeInspection.setOnClickListener(clickListener);
        tvTypeImaging = (TextView) findViewById(R.id.tv_type_yingxiang);
        tvTypeImaging.setOnClickListener(clickListener);

        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        byWriterCaseLayout = (LinearLayout) findViewById(R.id.by_writer_case);
        byWriterCaseTopLayout = (LinearLayout) findViewById(R.id.by_writer_case_top);
        // Each tab bar layout holds its own tv_history_table and tv_history_file, so the labels
        // are looked up inside each parent; a plain findViewById would return the same first match
        // for both bars.
        tvHistoryTable = (TextView) byWriterCaseLayout.findViewById(R.id.tv_history_table);
        tvHistoryFile = (TextView) byWriterCaseLayout.findViewById(R.id.tv_history_file);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        tvTopHistoryTable = (TextView) byWriterCaseTopLayout.findViewById(R.id.tv_history_table);
        tvTopHistoryFile = (TextView) byWriterCaseTopLayout.findViewById(R.id.tv_history_file);
        tvZyTime = (TextView) findViewById(R.id.patient_tv_ZYtime);
        tvCyTime = (TextView) findViewById(R.id.patient_tv_CYtime);
        etZyDays = (EditText) findViewById(R.id.patient_et_ZYTS);
        etZyHospital = (EditText) findViewById(R.id.patient_et_ZYH);
        etCourse = (EditText) findViewById(R.id.patient_et_BCH);
        etCyDiagnosis = (EditText) findViewById(R.id.patient_et_CYZD);
        rbQualified = (RadioButton) findViewById(R.id.patient_rb_QZ);
        rbClinicalDiagnosis = (RadioButton) findViewById(R.id.patient_rb_LCZD);
        tableList = (SwipeMenuListView) findViewById(R.id.lvc_history_table);
        // Pull-to-load and pull-to-refresh start off; showQuestionList turns loading on once the
        // server reports more records than one page.
        tableList.setPullLoadEnable(false);
        tableList.setPullRefreshEnable(false);
        // Later code clears and refills this same list object and then notifies questionAdapter,
        // which is built on it.
        questionList = new ArrayList<>();
        questionAdapter = new QuestionTypeAdapter2(this, questionList);
        tableList.setAdapter(questionAdapter);
        initTableMenu();
        tableList.setMenuCreator(tableMenuCreator);
        tableList.setOnMenuItemClickListener(new QuestionSwipeMenuListener(this));
        fileList = (SwipeMenuListView) findViewById(R.id.lvc_history_file);
        fileList.setPullLoadEnable(false);
        fileList.setPullRefreshEnable(false);
        fileData = new ArrayList<>();
        fileAdapter = new CastHistoryAdapter(this, fileData);
        fileList.setAdapter(fileAdapter);
        initFileMenu();
        fileList.setMenuCreator(fileMenuCreator);
        fileList.setOnMenuItemClickListener(new HealthFileSwipeMenuListener(this));
        tvHistoryTable.setOnClickListener(clickListener);
        tvHistoryFile.setOnClickListener(clickListener);
        tvTopHistoryTable.setOnClickListener(clickListener);
        tvTopHistoryFile.setOnClickListener(clickListener);
        tvZyTime.setOnClickListener(clickListener);
        tvCyTime.setOnClickListener(clickListener);


        tableList.setPulldownListViewListener(new ZYHistoryLoadMoreListener(this));
        fileList.setPulldownListViewListener(new ZYHistoryRefreshListener(this));
        tableList.setOnItemClickListener(new ZYQuestionItemClickListener(this));
        fileList.setOnItemClickListener(new ZYHistoryItemClickListener(this));
        scrollView.setOnScrollViewListener(this);

        findViewById(R.id.ll_writer_case_hospital).getViewTreeObserver().addOnGlobalLayoutListener(new ScrollPositionListener(this));

        // Both tab bars and the type bar start hidden, so they appear only when other code makes
        // them visible.
        byWriterCaseLayout.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);
        byWriterCaseTopLayout.setVisibility(View.GONE);

        // setCompoundDrawables draws with the drawable's current bounds, so bounds are set first:
        // the minimum width and one pixel more than the minimum height.
        tabUnderline = getResources().getDrawable(R.drawable.type_bottom);
        tabUnderline.setBounds(0, 0, tabUnderline.getMinimumWidth(),
                tabUnderline.getMinimumHeight() + 1);
        // At start the file label carries the underline in both bars and the table label has none.
        tvHistoryFile.setCompoundDrawables(null, null, null, tabUnderline);
        tvHistoryTable.setCompoundDrawables(null, null, null, null);
        tvTopHistoryFile.setCompoundDrawables(null, null, null, tabUnderline);
        tvTopHistoryTable.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initViews hands
     * it to the views.
     */
    private View.OnClickListener clickListener = new ZYHistoryClickListener(this);

    void loadQuestionList(boolean showDialog) {
        CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(this, tablePage, visitId, patientId, "");
        task.setListener(new ZYQuestionListCallback(this));
        task.execute();
    }

    /**
     * Requests page filePage of the file list with a progress indicator shown;
     * HealthFileListCallback2 receives the result.
     */
    final void loadFileList(boolean showDialog) {
        PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage, visitId, this);
        task.setShowProgress(true);
        task.setListener(new HealthFileListCallback2(this));
        task.execute();
    }

    /**
     * Stops both pull indicators first so whichever gesture started the request ends. On a first
     * page the rows are replaced, and loading more is enabled only when the total exceeds
     * pageSize: 23 records enables it, 10 records leaves it off. Later pages are appended. The
     * page number is copied from the result on both branches, and Integer.valueOf throws
     * NumberFormatException if records or page is not a decimal number.
     */
    void showQuestionList(QuestionListResultBean result) {
        tableList.stopRefresh();
        tableList.stopLoadMore();

        if (tableFirstPage) {
            // 显示数据

            questionList.clear();
            questionList.addAll(result.getQuestionList());
            questionAdapter.notifyDataSetChanged();


            int records = Integer.valueOf(result.getRecords());
            tablePage = Integer.valueOf(result.getPage());
            if (records > pageSize) {
                tableList.setPullLoadEnable(true);
            } else {
                tableList.setPullLoadEnable(false);
            }
        } else {
            questionList.addAll(result.getQuestionList());
            questionAdapter.notifyDataSetChanged();
            tablePage = Integer.valueOf(result.getPage());
        }
        ListViewUtils.setListViewHeight(tableList);

    }

    /**
     * Mirrors showQuestionList for health files, with the same replace-or-append rule and the same
     * pageSize threshold on the records count.
     */
    void showFileList(HealthFileDCListBean resultBean) {
        fileList.stopRefresh();
        fileList.stopLoadMore();

        if (fileFirstPage) {
            // 显示数据

            fileData.clear();
            fileData.addAll(resultBean.getDcList());
            fileAdapter.notifyDataSetChanged();
            int records = Integer.valueOf(resultBean.getRecords());
            filePage = Integer.valueOf(resultBean.getPage());
            if (records > pageSize) {
                fileList.setPullLoadEnable(true);
            } else {
                fileList.setPullLoadEnable(false);
            }
        } else {
            fileData.addAll(resultBean.getDcList());
            fileAdapter.notifyDataSetChanged();
            filePage = Integer.valueOf(resultBean.getPage());
        }
        ListViewUtils.setListViewHeight(fileList);

    }

    @Override
    public void onScrollEnd(boolean isBottomReached) {
    }

    @Override
    public void onPrepareView() {
    }

    @Override
    public void onScrollChanged(int top) {
        // Keep the floating tab bar pinned at or below the inline tab bar
        top = Math.max(top, byWriterCaseLayout.getTop());
        // layout() is called directly, so the position holds only until the next layout pass. With
        // the inline bar's top at 800, an offset of 300 places the floating bar at 800 and an
        // offset of 950 places it at 950, keeping its measured width and height.
        byWriterCaseTopLayout.layout(
                0, top, byWriterCaseTopLayout.getWidth(), top
                        + byWriterCaseTopLayout.getHeight());
    }

    /**
     * Code 100 switches to the question tab and reloads it from page 0 whether or not data came
     * back. Code 102 does the same for the file tab, but only with data. Code 99 marks the clicked
     * form row as new.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100) {
                tableList.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
                // Bounds are reapplied before the underline moves; this one drawable object is
                // shared by the labels of both bars.
                tabUnderline.setBounds(0, 0, tabUnderline.getMinimumWidth(),
                        tabUnderline.getMinimumHeight() + 1);
                tvHistoryTable.setCompoundDrawables(null, null, null, tabUnderline);
                tvHistoryFile.setCompoundDrawables(null, null, null, null);
                tvTopHistoryTable.setCompoundDrawables(null, null, null, tabUnderline);
                tvTopHistoryFile.setCompoundDrawables(null, null, null, null);
                // Both the first-page flag and the page counter are reset so the reply replaces
                // the list instead of being appended.
                tableFirstPage = true;
                tablePage = 0;
                loadQuestionList(true);

            } else if (requestCode == 99) {
                //表单
                questionList.get(clickedIndex).setNewFlag(true);
                // Redraws the row flagged above; questionList.get throws if clickedIndex is no
                // longer within the list.
                questionAdapter.notifyDataSetChanged();
            } else if (requestCode == 102) {
                tableList.setVisibility(View.GONE);
                fileList.setVisibility(View.VISIBLE);
                tabUnderline.setBounds(0, 0, tabUnderline.getMinimumWidth(),
                        tabUnderline.getMinimumHeight() + 1);
                tvHistoryFile.setCompoundDrawables(null, null, null, tabUnderline);
                tvHistoryTable.setCompoundDrawables(null, null, null, null);
                tvTopHistoryFile.setCompoundDrawables(null, null, null, tabUnderline);
                tvTopHistoryTable.setCompoundDrawables(null, null, null, null);
                // Reset as for code 100 so the file list reloads from its first page.
                filePage = 0;
                fileFirstPage = true;
                loadFileList(true);
            }
        } else {
            // With no data, only code 100 is handled, and in the same way as above.
            if (requestCode == 100) {
                tableList.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
                tabUnderline.setBounds(0, 0, tabUnderline.getMinimumWidth(),
                        tabUnderline.getMinimumHeight() + 1);
                tvHistoryTable.setCompoundDrawables(null, null, null, tabUnderline);
                tvHistoryFile.setCompoundDrawables(null, null, null, null);
                tvTopHistoryTable.setCompoundDrawables(null, null, null, tabUnderline);
                tvTopHistoryFile.setCompoundDrawables(null, null, null, null);
                tableFirstPage = true;
                tablePage = 0;
                loadQuestionList(true);

            }
        }
    }

    //日历
    final void showZyDatePicker() {
        // The dialog is built once with zyDateSetListener, and updateDate runs on every show so it
        // opens on the current zyYear, zyMonth and zyDay rather than the values it was built with.
        if (zyDatePicker == null) {
            zyDatePicker = new DatePickerDialog(this, zyDateSetListener, zyYear, zyMonth,
                    zyDay);
        }
        zyDatePicker.updateDate(zyYear, zyMonth, zyDay);
        zyDatePicker.show();
    }

    /**
     * Sets the admission fields to today's date in the default time zone and refreshes the label.
     */
    final void initZyDate() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        zyYear = c.get(Calendar.YEAR);
        zyMonth = c.get(Calendar.MONTH);
        zyDay = c.get(Calendar.DAY_OF_MONTH);
        updateZyDateText();
    }

    /**
     * Builds year-month-day text with month and day zero-padded to two digits, adding one to the
     * zero-based month; zyMonth 2 and zyDay 5 give text ending in -03-05, and zyMonth 10 and zyDay
     * 21 give -11-21.
     */
    final void updateZyDateText() {
        zyDateText = new StringBuilder()
                .append(zyYear).append("-")
                .append(zyMonth + 1 < 10 ? "0" + (zyMonth + 1) : Integer.valueOf(zyMonth + 1))
                .append("-")
                .append(zyDay < 10 ? "0" + zyDay : Integer.valueOf(zyDay)).toString();

        tvZyTime.setText(zyDateText);

    }

    /**
     * Created with the field initializers before onCreate, so it already exists when
     * showZyDatePicker first builds the dialog.
     */
    private DatePickerDialog.OnDateSetListener zyDateSetListener = new AdmitDateSetListener(this);

    /**
     * Follows the same build-once-then-update pattern as showZyDatePicker, for the discharge date
     * fields.
     */
    final void showCyDatePicker() {
        if (cyDatePicker == null) {
            cyDatePicker = new DatePickerDialog(this, cyDateSetListener, cyYear, cyMonth,
                    cyDay);
        }
        cyDatePicker.updateDate(cyYear, cyMonth, cyDay);
        cyDatePicker.show();
    }

    final void initCyDate() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        cyYear = c.get(Calendar.YEAR);
        cyMonth = c.get(Calendar.MONTH);
        cyDay = c.get(Calendar.DAY_OF_MONTH);
        updateCyDateText();
    }

    /**
     * Uses the same formatting as updateZyDateText, stores the text in cyDateText and shows it in
     * tvCyTime.
     */
    final void updateCyDateText() {
        cyDateText = new StringBuilder()
                .append(cyYear).append("-")
                .append(cyMonth + 1 < 10 ? "0" + (cyMonth + 1) : Integer.valueOf(cyMonth + 1))
                .append("-")
                .append(cyDay < 10 ? "0" + cyDay : Integer.valueOf(cyDay)).toString();

        tvCyTime.setText(cyDateText);

    }

    private DatePickerDialog.OnDateSetListener cyDateSetListener = new DischargeDateSetListener3(this);

    /**
     * Both menu creators are built in initViews before setMenuCreator is called; calling the
     * setter first would pass null.
     */
    private void initTableMenu() {
        tableMenuCreator = new ZYSwipeMenuCreator(this);
    }

    private void initFileMenu() {
        fileMenuCreator = new DeleteSwipeMenuCreator(this);
    }
}
