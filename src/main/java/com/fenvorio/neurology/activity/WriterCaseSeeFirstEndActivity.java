/*
 * Displays a case record's attached reports and its form questions in two swipeable lists on one
 * screen, with two labels choosing which list is visible. onCreate reads the ids and time from the
 * Intent, builds the views and loads the first page of files; questions are loaded only after a
 * child screen returns request code 100. Each list keeps its own paging state (firstPage and page
 * for questions, firstPageFile and filePage for files), and showQuestions and showFiles replace or
 * append based on it. The date comes from the time extra, parsed into year, month and day that
 * also seed the date picker.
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

/**
 * 查看初诊反面 和  复诊病历  共用的 activity
 */
public class WriterCaseSeeFirstEndActivity extends BaseActivity {
    private TextView titleView;

    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_writer_case_add_history);

        // All extras are read before initViews, which uses title for the header and time for the
        // date.
        title = getIntent().getStringExtra("title");

        id = getIntent().getStringExtra("id");
        relationId = getIntent().getStringExtra("relationId");
        patientId = getIntent().getStringExtra("patientid");
        doctorId = getIntent().getStringExtra("doctorid");
        time = getIntent().getStringExtra("time");

        initViews();

        // 加载第一页 检查报告
        loadFiles(true);
        super.onCreate(savedInstanceState);
    }


    /**
     * 问题类型     医嘱
     */
    private LinearLayout typeLayout;
    TextView typeForm;
    TextView typeOrder;
    TextView typePrescription;
    TextView typeLabTest;
    TextView typeImaging;

    TextView historyFileView;
    TextView timeView;
    TextView tableButton;
    TextView okButton;

    SwipeMenuListView tableList;
    private SwipeMenuCreator tableMenuCreator;

    private SwipeMenuCreator fileMenuCreator;

    SwipeMenuListView fileList;

    // 数据及适配器
    ArrayList<QuestionBean> questions;  // 表单问题数据
    QuestionTypeAdapter2 historyAdapter;

    ArrayList<HealthFileDCBean> files;  // 附件检查报告
    CastHistoryAdapter fileAdapter;

    /**
     * relationId keys both list requests; patientId and doctorId are only sent with the question
     * request.
     */
    String title, id, relationId, time, patientId;
    private String doctorId;
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);

        titleView.setText(title);
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        typeLayout.setVisibility(View.VISIBLE);
        typeForm = (TextView) findViewById(R.id.tv_type_biaodan);
        typeForm.setOnClickListener(clickListener);
        typeOrder = (TextView) findViewById(R.id.tv_type_yizhu);
        typeOrder.setOnClickListener(clickListener);
        typePrescription = (TextView) findViewById(R.id.tv_type_chufang);
        typePrescription.setOnClickListener(clickListener);
        typeLabTest = (TextView) findViewById(R.id.tv_type_huayan);
        typeLabTest.setOnClickListener(clickListener);
        typeImaging = (TextView) findViewById(R.id.tv_type_yingxiang);
        typeImaging.setOnClickListener(clickListener);

        tableButton = (TextView) findViewById(R.id.tv_history_table);
        historyFileView = (TextView) findViewById(R.id.tv_history_file);
        historyFileView.setOnClickListener(clickListener);
        okButton = (TextView) findViewById(R.id.tv_history_ok);
        timeView = (TextView) findViewById(R.id.tv_history_time);
        fileContainer = (LinearLayout) findViewById(R.id.ll_bdfj);

        tableList = (SwipeMenuListView) findViewById(R.id.lvc_history_table);
        // The question list starts with loading more off; showQuestions turns it on when records
        // exceed pageSize.
        tableList.setPullLoadEnable(false);
        questions = new ArrayList<>();
        historyAdapter = new QuestionTypeAdapter2(this, questions);
        tableList.setAdapter(historyAdapter);
        tableList.setOnMenuItemClickListener(new SeeFirstEndSwipeListener(this));

        fileList = (SwipeMenuListView) findViewById(R.id.lvc_history_file);
        // Starts with loading more on, but showFiles recalculates it from the first page's record
        // count.
        fileList.setPullLoadEnable(true);
        files = new ArrayList<>();
        fileAdapter = new CastHistoryAdapter(this, files);
        fileList.setAdapter(fileAdapter);
        fileList.setOnMenuItemClickListener(new WriterCaseSeeFirstEndMenuListener(this));

        okButton.setOnClickListener(clickListener);

        tableButton.setOnClickListener(clickListener);
        timeView.setOnClickListener(clickListener);
        tableList.setPulldownListViewListener(new WriterCaseSeeFirstEndRefreshListener(this));
        fileList.setPulldownListViewListener(new WriterCaseSeeFirstEndLoadMoreListener(this));
        tableList.setOnItemClickListener(new QuestionItemClickListener3(this));
        fileList.setOnItemClickListener(new HealthFileItemClickListener3(this));

        fileContainer.setVisibility(View.VISIBLE);
        // parseDate also writes the formatted date into timeView, so the next line replaces that
        // with the raw time string from the Intent.
        parseDate();
        timeView.setText(time);
        // setCompoundDrawables draws nothing unless bounds are set, so bounds are set here, one
        // pixel taller than the drawable's minimum height.
        bottomDrawable = getResources().getDrawable(R.drawable.type_bottom);
        bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);

        // The drawable sits under the file label while the file list is visible; onActivityResult
        // moves it to the table button when switching to questions, and back again for code 102.
        historyFileView.setCompoundDrawables(null, null, null, bottomDrawable);
        tableButton.setCompoundDrawables(null, null, null, null);
        tableList.setVisibility(View.GONE);
        fileList.setVisibility(View.VISIBLE);  // 初始化为显示检查报告

        // These clear listeners assigned above, so the date label and the five type labels no
        // longer have a click handler, and the OK button is hidden; back, the two section labels
        // and the list items keep theirs.
        timeView.setOnClickListener(null);
        typeOrder.setOnClickListener(null);
        typePrescription.setOnClickListener(null);
        typeLabTest.setOnClickListener(null);
        typeImaging.setOnClickListener(null);
        typeForm.setOnClickListener(null);
        okButton.setVisibility(View.GONE);
    }

    /**
     * 加载问题列表  病历表单
     */
    void loadQuestions(boolean showProgress) {
        // Sends the question page together with relationId, patientId and doctorId; showProgress
        // is passed straight through to the task.
        CourseDiseaseQuestionListTask task = new CourseDiseaseQuestionListTask(this, page, relationId, patientId, doctorId);
        task.setShowProgress(showProgress);
        task.setListener(new QuestionListCallback4(this));
        task.execute();
    }

    // 加载附件报告
    void loadFiles(boolean showProgress) {
        // Uses filePage, kept separate from page so the two lists page independently.
        PagedCourseDiseaseTask task = new PagedCourseDiseaseTask(filePage, relationId, this);
        task.setShowProgress(showProgress);
        task.setListener(new SeeFirstEndListCallback(this));
        task.execute();
    }

    boolean firstPage = true;
    int page = 0;
    /**
     * Index into questions used when code 99 returns; it must be in range or questions.get throws
     * IndexOutOfBoundsException.
     */
    int position;
    /**
     * Compared against the server's record count to decide whether loading more is possible.
     */
    private final int pageSize = 10;

    boolean firstPageFile = true;
    int filePage = 0;

    protected boolean loaded = true;

    /**
     * 显示检查报告  列表数据
     *
     * @param result
     */
    void showFiles(HealthFileDCListBean result) {
        fileList.stopRefresh();
        fileList.stopLoadMore();
        if (firstPageFile) {
            files.clear();
            files.addAll(result.getDcList());
            fileAdapter.notifyDataSetChanged();
            // Example: records "25" with pageSize 10 enables load-more; "10" does not, since the
            // check is strictly greater. Integer.valueOf throws on non-numeric strings.
            int total = Integer.valueOf(result.getRecords());
            filePage = Integer.valueOf(result.getPage());
            if (total > pageSize) {
                fileList.setPullLoadEnable(true);
            } else {
                fileList.setPullLoadEnable(false);
            }
        } else {
            // Appended pages keep the load-more setting chosen for the first page.
            files.addAll(result.getDcList());
            fileAdapter.notifyDataSetChanged();
            filePage = Integer.valueOf(result.getPage());
        }
    }

    private View.OnClickListener clickListener = new SeeFirstEndClickListener(this);

    @Override
    public void onPageLoaded() {

    }

    // --------------时间选择相关-----------------

    private LinearLayout fileContainer;

    private DatePickerDialog.OnDateSetListener dateSetListener = new SeeFirstEndDateSetListener(this);

    int year, month, day;
    String dateText;

    final void showDatePicker() {
        // Created once and reused; updateDate below makes each showing start from the current
        // year, month and day.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        datePicker.updateDate(year, month, day);
        datePicker.show();
    }

    private void parseDate() {
        Date date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults to the current date, so an empty or unparseable time keeps it; a ParseException
        // is printed and otherwise ignored.
        date = new Date();

        try {
            if (!TextUtils.isEmpty(time)) {
                date = format.parse(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so month holds 0 to 11 and updateDateText adds one when
        // formatting.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        updateDateText();
    }

    final void updateDateText() {
        // Pads month and day to two digits: month 2 (March) becomes "03", day 7 becomes "07", day
        // 15 stays "15".
        dateText = new StringBuilder().append(year).append("-")
                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                .append((day < 10) ? "0" + day : day).toString();
        timeView.setText(dateText);
    }

    private DatePickerDialog datePicker;

    Drawable bottomDrawable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without an Intent are ignored whatever the request code, and the codes below are
        // handled without checking resultCode.
        if (data == null) {
            return;
        }

        // Code 100 switches to the question list, moves the drawable to the table button and
        // reloads questions from the first page.
        if (requestCode == 100) {
            tableList.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
            bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);
            tableButton.setCompoundDrawables(null, null, null, bottomDrawable);
            historyFileView.setCompoundDrawables(null, null, null, null);
            firstPage = true;
            page = 0;
            loadQuestions(true);
        } else if (requestCode == 99) {
            // 更新数据
            questions.get(position).setNewFlag(true);
            // Code 99 only marks the question at position as new and redraws the list; nothing is
            // reloaded.
            historyAdapter.notifyDataSetChanged();
        } else if (requestCode == 102) {
            // 显示 检查报告
            tableList.setVisibility(View.GONE);
            // Code 102 mirrors code 100 for the file list, resetting file paging so the reload
            // replaces the list.
            fileList.setVisibility(View.VISIBLE);
            bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight() + 1);
            historyFileView.setCompoundDrawables(null, null, null, bottomDrawable);
            tableButton.setCompoundDrawables(null, null, null, null);
            filePage = 0;
            firstPageFile = true;
            loadFiles(true);
        }
    }

    void showQuestions(QuestionListResultBean result) {
        tableList.stopRefresh();
        tableList.stopLoadMore();
        if (firstPage) {
            questions.clear();
            questions.addAll(result.getQuestionList());
            historyAdapter.notifyDataSetChanged();
            int total = Integer.valueOf(result.getRecords());
            // page comes from the server's reply, and the next load sends this value unchanged.
            page = Integer.valueOf(result.getPage());
            if (total > pageSize) {
                tableList.setPullLoadEnable(true);
            } else {
                tableList.setPullLoadEnable(false);
            }
        } else {
            questions.addAll(result.getQuestionList());
            historyAdapter.notifyDataSetChanged();
            page = Integer.valueOf(result.getPage());
        }
    }

    @Override
    protected void onPageLoadedExtra() {

    }


    /**
     * 创建  填写表单的左滑按钮
     */
    private void createTableMenu() {
        tableMenuCreator = new SeeFirstEndSwipeMenuCreator(this);

    }

    /**
     * 创建  检查报告  左滑按钮
     */
    private void createFileMenu() {
        fileMenuCreator = new SeeFirstEndSingleSwipeCreator(this);
    }

    @Override
    protected void onPause() {
        // Each pause sets the fill color of the button_yellow drawable to the round_button color
        // before the base class's onPause runs.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.button_yellow);
        drawable.setColor(getResources().getColor(R.color.round_button));
        super.onPause();
    }
}
