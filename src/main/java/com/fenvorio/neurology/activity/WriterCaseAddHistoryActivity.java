/*
 * Edits a record's history across two tabs: a question list (the "table" tab) and a health-file
 * list. Each tab is a SwipeMenuListView with its own adapter, page counter and refresh flag.
 * loadQuestions and loadFiles start paged tasks whose callbacks hold this activity. showQuestions
 * and showFiles then replace or append rows depending on the refresh flag, so callers must set the
 * flag and the page before loading. onActivityResult switches tabs and reloads from page 0 for
 * request codes 100 and 102, and marks one question done for 99. A date picker keeps the chosen
 * day formatted into timeText.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WriterCaseAddHistoryActivity extends BaseActivity {

    TextView tableTabText;
    TextView fileTabText;
    LinearLayout typeLayout;
    TextView formTypeText;
    TextView orderTypeText;
    TextView prescriptionTypeText;
    TextView examTypeText;
    TextView imagingTypeText;
    LinearLayout attachLayout;
    private DatePickerDialog datePicker;
    int selectedYear;
    int selectedMonth;
    int selectedDay;

    SwipeMenuListView historyListView;
    ArrayList<QuestionBean> questionList;
    QuestionTypeAdapter2 questionAdapter;
    /**
     * Index into questionList of the question opened last. Request code 99 marks that entry, so
     * the index must still be valid when the result returns.
     */
    int selectedIndex;
    boolean historyFlag = true;
    /**
     * When true, the next question result replaces the list; when false, it is appended as a
     * further page.
     */
    boolean refreshingFlag = true;
    int historyPage = 0;
    /**
     * A total record count above this enables pull-to-load-more; for example, 25 records enables
     * it and exactly 10 does not.
     */
    private final int PAGE_SIZE = 10;

    SwipeMenuListView fileListView;
    ArrayList<HealthFileDCBean> fileList;
    CastHistoryAdapter fileAdapter;
    /**
     * Same replace-or-append switch as refreshingFlag, but for the file tab.
     */
    boolean fileRefreshing = true;
    int filePage = 0;

    TextView okText;
    TextView timeText;
    private java.lang.String selectedDate;
    private View.OnClickListener clickListener = new WriterCaseClickListener2(this);
    private DatePickerDialog.OnDateSetListener dateSetListener = new WriterCaseDateSetListener(this);
    private SwipeMenuCreator historyMenuCreator;
    private SwipeMenuCreator fileMenuCreator;

    /**
     * One indicator drawable shared by both tab labels; it is attached to the selected tab and
     * removed from the other.
     */
    Drawable tabIndicator;

    private TextView titleText;
    ImageView backButton;
    java.lang.String pageTitle;
    java.lang.String caseId;
    java.lang.String recordType;
    java.lang.String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read and views bound before super.onCreate. pageTitle must be set before
        // initViews puts it in the title bar. The "patientid" extra becomes recordId, which
        // loadQuestions sends.
        setContentView(R.layout.activity_writer_case_add_history);
        pageTitle = getIntent().getStringExtra("title");
        caseId = getIntent().getStringExtra("id");
        recordId = getIntent().getStringExtra("patientid");

        initViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);

        titleText.setText(pageTitle);
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        formTypeText = (TextView) findViewById(R.id.tv_type_biaodan);
        formTypeText.setOnClickListener(clickListener);
        orderTypeText = (TextView) findViewById(R.id.tv_type_yizhu);
        orderTypeText.setOnClickListener(clickListener);
        prescriptionTypeText = (TextView) findViewById(R.id.tv_type_chufang);
        prescriptionTypeText.setOnClickListener(clickListener);
        examTypeText = (TextView) findViewById(R.id.tv_type_huayan);
        examTypeText.setOnClickListener(clickListener);
        imagingTypeText = (TextView) findViewById(R.id.tv_type_yingxiang);
        imagingTypeText.setOnClickListener(clickListener);

        tableTabText = (TextView) findViewById(R.id.tv_history_table);
        fileTabText = (TextView) findViewById(R.id.tv_history_file);
        okText = (TextView) findViewById(R.id.tv_history_ok);
        timeText = (TextView) findViewById(R.id.tv_history_time);
        attachLayout = (LinearLayout) findViewById(R.id.ll_bdfj);

        historyListView = (SwipeMenuListView) findViewById(R.id.lvc_history_table);
        // Pull-to-refresh and load-more start disabled. Load-more is switched on only after a
        // replacing load reports more than PAGE_SIZE records.
        historyListView.setPullLoadEnable(false);
        historyListView.setPullRefreshEnable(false);
        questionList = new ArrayList<QuestionBean>();
        questionAdapter = new QuestionTypeAdapter2(this, questionList);
        historyListView.setAdapter(questionAdapter);
        // The creator has to exist before setMenuCreator is called; otherwise a null creator would
        // be installed. The file list follows the same order.
        initHistoryMenuCreator();
        historyListView.setMenuCreator(historyMenuCreator);
        historyListView.setOnMenuItemClickListener(new QuestionMenuItemClickListener(this));

        fileListView = (SwipeMenuListView) findViewById(R.id.lvc_history_file);
        fileListView.setPullLoadEnable(false);
        fileListView.setPullRefreshEnable(false);
        fileList = new ArrayList<HealthFileDCBean>();
        fileAdapter = new CastHistoryAdapter(this, fileList);
        fileListView.setAdapter(fileAdapter);
        initFileMenuCreator();
        fileListView.setMenuCreator(fileMenuCreator);
        fileListView
                .setOnMenuItemClickListener(new FileMenuItemClickListener3(
                        this));


        okText.setOnClickListener(clickListener);
        tableTabText.setOnClickListener(clickListener);
        fileTabText.setOnClickListener(clickListener);
        timeText.setOnClickListener(clickListener);
        historyListView.setPulldownListViewListener(new HistoryPullListener(this));
        fileListView
                .setPulldownListViewListener(new HistoryTabPullListener(this));
        historyListView
                .setOnItemClickListener(new HistoryQuestionItemClickListener(
                        this));
        fileListView.setOnItemClickListener(new HealthFileItemClickListener2(this));

        tabIndicator = getResources().getDrawable(R.drawable.type_bottom);
        // setCompoundDrawables draws with the drawable's current bounds, so setBounds must come
        // first. At start the indicator sits under the file tab only.
        tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight()+1);
        fileTabText.setCompoundDrawables(null, null, null, tabIndicator);
        tableTabText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void initData() {
    }


    void loadQuestions(boolean showProgress) {
        // The task reads historyPage, recordType and recordId as they are at this moment, so
        // callers set the page and refreshingFlag before calling. The result reaches
        // QuestionListCallback2.
        CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(this,historyPage,recordType,recordId,"");
        task.setShowProgress(showProgress);
        task.setListener(new QuestionListCallback2(this));
        task.execute();
    }

    void loadFiles(boolean showProgress){
        // Works like loadQuestions but for the file tab: filePage and fileRefreshing must be set
        // first, and HealthFileLoadCallback receives the result.
        PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage,recordType,this);
        task.setShowProgress(showProgress);
        task.setListener(new HealthFileLoadCallback(this));
        task.execute();
    }

    void showQuestions(QuestionListResultBean resultBean) {
        // Both pull indicators are stopped first, whichever of refresh or load-more started this
        // load.
        historyListView.stopRefresh();
        historyListView.stopLoadMore();
        if (refreshingFlag) {
            questionList.clear();
            questionList.addAll(resultBean.getQuestionList());
            questionAdapter.notifyDataSetChanged();
            // Records and page arrive as strings, and Integer.valueOf throws NumberFormatException
            // if either is not a number. The server's page value replaces historyPage, so the next
            // load-more continues from it.
            int totalRecords = Integer.valueOf(resultBean.getRecords());
            historyPage = Integer.valueOf(resultBean.getPage());
            if (totalRecords > PAGE_SIZE) {
                historyListView.setPullLoadEnable(true);
            } else {
                historyListView.setPullLoadEnable(false);
            }
        } else {
            // An appended page does not re-check the total, so load-more keeps the state set by
            // the last replacing load.
            questionList.addAll(resultBean.getQuestionList());
            questionAdapter.notifyDataSetChanged();
            historyPage = Integer.valueOf(resultBean.getPage());
        }
    }

    void showFiles(HealthFileDCListBean dcListBean){
        fileListView.stopRefresh();
        fileListView.stopLoadMore();
        if (fileRefreshing) {
            fileList.clear();
            fileList.addAll(dcListBean.getDcList());
            fileAdapter.notifyDataSetChanged();

            // Same parsing and PAGE_SIZE test as showQuestions, applied to the file tab's
            // counters.
            int totalRecords = Integer.valueOf(dcListBean.getRecords());
            filePage = Integer.valueOf(dcListBean.getPage());
            if (totalRecords > PAGE_SIZE) {
                fileListView.setPullLoadEnable(true);
            } else {
                fileListView.setPullLoadEnable(false);
            }
        } else {
            fileList.addAll(dcListBean.getDcList());
            fileAdapter.notifyDataSetChanged();

            filePage = Integer.valueOf(dcListBean.getPage());
        }
    }

    final void showDatePicker() {
        // The dialog is created once and reused. Calling updateDate on every call makes the
        // reopened dialog show the latest selected values rather than those it was built with.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(this, dateSetListener,
                    selectedYear, selectedMonth, selectedDay);
        }

        datePicker.updateDate(selectedYear, selectedMonth, selectedDay);
        datePicker.show();
    }

    final void resetDateToToday() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so selectedMonth holds 0 to 11 and updateDateText adds one
        // when formatting.
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        updateDateText();
    }

    final void updateDateText() {
        // Builds year-month-day with the month and day padded to two digits: month index 8 gives
        // "09", index 11 gives "12", and day 5 gives "05".
        selectedDate = selectedYear
                + "-"
                + (selectedMonth + 1 < 10 ? "0" + (selectedMonth + 1)
                : (selectedMonth + 1)) + "-"
                + (selectedDay < 10 ? "0" + selectedDay : selectedDay);
        timeText.setText(selectedDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {

        // resultCode is not checked, so a cancelled return is handled the same as a successful one
        // for these request codes.
        super.onActivityResult(requestCode, resultCode, i);
        if(i!=null){
            if (requestCode == 100) {
                historyListView.setVisibility(View.VISIBLE);
                fileListView.setVisibility(View.GONE);
                //修改底部下划线
                tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight()+1);
                // Moves the shared indicator under the table tab and clears it from the file tab,
                // then reloads questions from page 0 with replacement and a progress display.
                tableTabText.setCompoundDrawables(null, null, null, tabIndicator);
                fileTabText.setCompoundDrawables(null, null, null, null);

                refreshingFlag = true;
                historyPage = 0;
                loadQuestions(true);
            } else if (requestCode == 99) {
                //直接更新这个选中题目的“完成标志”，要不然就要刷新了
                questionList.get(selectedIndex).setNewFlag(true);
                questionAdapter.notifyDataSetChanged();
            } else if(requestCode == 102){
                historyListView.setVisibility(View.GONE);
                fileListView.setVisibility(View.VISIBLE);
                tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight()+1);
                fileTabText.setCompoundDrawables(null, null, null, tabIndicator);
                tableTabText.setCompoundDrawables(null, null, null, null);

                // Switches to the file tab and reloads its first page, replacing the current file
                // rows.
                filePage = 0;
                fileRefreshing = true;
                loadFiles(true);
            }
        } else {
            // With no result Intent, only request code 100 is acted on, with the same tab switch
            // and reload as above; 99 and 102 are ignored.
            if (requestCode == 100) {
                historyListView.setVisibility(View.VISIBLE);
                fileListView.setVisibility(View.GONE);
                //修改为下划线
                tabIndicator.setBounds(0, 0, tabIndicator.getMinimumWidth(), tabIndicator.getMinimumHeight()+1);
                tableTabText.setCompoundDrawables(null, null, null, tabIndicator);
                fileTabText.setCompoundDrawables(null,null,null,null);

                refreshingFlag = true;
                historyPage = 0;
                loadQuestions(true);
            }
        }
    }

    private void initHistoryMenuCreator() {
        historyMenuCreator = new QuestionMenuCreator(this);
    }

    private void initFileMenuCreator() {
        fileMenuCreator = new FileMenuCreator(this);
    }

    @Override
    protected void onPause() {
        // The resource must inflate to a GradientDrawable or the cast throws. Drawables loaded
        // from one resource share their constant state unless mutate() is called, so setColor here
        // also changes other unmutated drawables loaded from button_yellow.
        GradientDrawable sd = (GradientDrawable) getResources().getDrawable(R.drawable.button_yellow);
        sd.setColor(getResources().getColor(R.color.round_button));
        super.onPause();
    }

    @Override
    public void initEvents() {
    }

}
