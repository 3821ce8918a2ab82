/*
 * Shows a pageable, searchable list of questions used while writing a case. onCreate reads the
 * patient, type and an optional question-type filter from the Intent, builds the views, then
 * requests the first page. loadQuestions sends the current keyword, page and filter ids to
 * QuestionListByDoctorTask, and showQuestions either replaces the list (when firstPage is true) or
 * appends to it, taking page from the server's reply. The questions list is shared with the
 * adapter, so every change to it is followed by notifyDataSetChanged. Choosing a type in a child
 * screen resets paging and reloads with the new filter.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ProjectPlanQuestionAdapter;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.bean.QuestionTypeBean;
import com.fenvorio.neurology.task.QuestionListByDoctorTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历书写 问题列表
 */
public class WriterCaseQuestionActivity extends BaseActivity {
    private TextView titleView;
    ImageView backButton;
    TextView rightButton;
    TextView searchButton;
    TextView showSearchView;
    ImageView clearButton;
    private PulldownListView listView;
    TextView addButton;
    TextView outButton;

    ProjectPlanQuestionAdapter adapter;
    List<QuestionBean> questions;
    private ImageView emptyView;
    EditText searchEdit;

    /**
     * Filter chosen either from the launching Intent or from a child screen's result; its id and
     * tag id are copied into questionTypeId and questionTagId, which are what the request actually
     * sends.
     */
    private QuestionTypeBean questionType;

    private final int requestCode = 110;

    /**
     * When true the next result replaces the list instead of being appended; it is set back to
     * true whenever the filter changes.
     */
    boolean firstPage = true;
    /**
     * Current page as last reported by the server, not counted locally; starts at 0 for the first
     * request.
     */
    int page = 0;
    private final int pageSize = 10;
    String keyword = "";
    String type = "";
    String bcId;
    String reportId;  // 选中的问卷id，逗号分隔
    String typeId;
    /**
     * Both ids start empty, so without a filter extra the first request carries empty filter ids.
     */
    String questionTypeId = "";
    String questionTagId = "";
    String patientId;
    String gatherDate;  //数据采集日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_writercase_question);
        bcId = getIntent().getStringExtra("BCid");
        patientId = getIntent().getStringExtra("patientid");
        type = getIntent().getStringExtra("type");
        gatherDate = getIntent().getStringExtra("gatherDate");
        questionType = (QuestionTypeBean) getIntent().getSerializableExtra("KEY_QUESTION_TYPE");
        // The filter extra is optional; when it is absent the ids keep their empty defaults.
        if (questionType != null) {
            questionTypeId = questionType.getId();
            questionTagId = questionType.getQuessionTagId();
        }
        initViews();
        // 加载第一页
        loadQuestions();
        super.onCreate(savedInstanceState);

    }

    final void loadQuestions() {
        // Reads keyword, page and both filter ids at call time, so they must be updated before
        // calling to change what is fetched.
        QuestionListByDoctorTask task = new QuestionListByDoctorTask(this, keyword, page, questionTagId, questionTypeId);
        task.setListener(new QuestionListCallback3(this));
        task.execute();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        rightButton = (TextView) findViewById(R.id.tv_title_right);
        rightButton.setText("分类");
        rightButton.setOnClickListener(clickListener);
        // The category button gets a listener but stays hidden.
        rightButton.setVisibility(View.GONE);

        titleView.setText(R.string.title_project_plan_question);
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        listView = (PulldownListView) findViewById(R.id.pll_questions);
        addButton = (TextView) findViewById(R.id.tv_question_add);
        outButton = (TextView) findViewById(R.id.tv_question_out);

        searchEdit = (EditText) findViewById(R.id.writer_et_search);
        searchEdit.addTextChangedListener(textWatcher);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        searchButton = (TextView) findViewById(R.id.tv_gosearch);
        showSearchView = (TextView) findViewById(R.id.tv_show_search);
        emptyView = (ImageView) findViewById(R.id.no_iv_resultId);

        // Loading more stays off until showQuestions sees more records than one page holds.
        listView.setPullLoadEnable(false);
        listView.setEmptyView(emptyView);
        addButton.setOnClickListener(clickListener);
        outButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        // The same list instance is handed to the adapter below, so it must be changed in place
        // and never reassigned.
        questions = new ArrayList<>();

        adapter = new ProjectPlanQuestionAdapter(this, questions);
        listView.setAdapter(adapter);
        listView.setPulldownListViewListener(new QuestionPulldownListener(this));
        listView.setOnItemClickListener(new QuestionItemClickListener2(this));

    }

    TextWatcher textWatcher = new QuestionSearchTextWatcher(this);

    private View.OnClickListener clickListener = new QuestionClickListener(this);

    final void showSendDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showWithButtons("发送给患者？", "发送", "不发送");
        dialog.setListener(new QuestionConfirmCallback(this));
    }

    void showQuestions(QuestionListResultBean result) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (firstPage) {
            questions.clear();
            questions.addAll(result.getQuestionList());
            adapter.notifyDataSetChanged();
            // records and page arrive as strings, and Integer.valueOf throws NumberFormatException
            // on a non-numeric value. Example: records "25" gives 25 > 10, so pulling up to load
            // more is enabled; "8" disables it.
            int total = Integer.valueOf(result.getRecords());
            page = Integer.valueOf(result.getPage());
            if (total > pageSize) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
        } else {
            // 加载更多
            questions.addAll(result.getQuestionList());
            adapter.notifyDataSetChanged();
            // Later pages only append; the load-more setting chosen on the first page is left
            // unchanged.
            page = Integer.valueOf(result.getPage());
        }

    }

    @Override
    protected void onPageLoadedExtra() {

    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // The parameter shadows the field, hence this.requestCode; only an OK result for code 110
        // is handled.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            questionType = (QuestionTypeBean) data.getSerializableExtra("KEY_QUESTION_TYPE");
            if (questionType != null) {
                searchButton.setText("取消");
                showSearchView.setText(questionType.getQuestionTypeName());
                questionTypeId = questionType.getId();
                questionTagId = questionType.getQuessionTagId();
                showSearchView.setVisibility(View.VISIBLE);
                searchEdit.setVisibility(View.GONE);
                // Resetting both makes the next showQuestions replace the list instead of
                // appending the filtered results to the old ones.
                page = 0;
                firstPage = true;
                loadQuestions();
            }

        }
    }
}
