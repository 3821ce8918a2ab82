/*
 * Shows one patient's case record: the name, diagnosis and case info come from the launching
 * Intent, and a list of history entries is loaded by CourseDiseaseTask. The task is started before
 * initView, but onHistoryLoaded relies on the list view and adapter that initView creates.
 * onHistoryLoaded either replaces the list, when isRefresh is set, or appends a page to it, and it
 * turns load-more on or off from the total record count.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.CastHistoryAdapter;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.task.CourseDiseaseTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

public class ManagePatientSeeeCaseHistory extends BaseActivity{
    private TextView titleText;
    ImageView backImage;
    EditText caseInfoEdit;
    private java.lang.String caseInfo;
    EditText diagnosisEdit;
    private java.lang.String diagnosisText;
    private java.lang.String patientName;
    java.lang.String patientId;
    TextView addCaseView;
    private PulldownListView pullListView;
    private ImageView emptyView;
    boolean isRefresh = true;
    /**
     * The page size that the total record count is compared with, to decide whether load-more is
     * needed.
     */
    private final int pageSize = 10;
    int page = 1;
    ArrayList<HealthFileDCBean> caseHistoryList;
    int totalRecords = 0;
    private CastHistoryAdapter historyAdapter;
    private final int addCaseRequestCode = 10003;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_casehistory);

        patientId = getIntent().getStringExtra("id");
        patientName = getIntent().getStringExtra("patientname");
        diagnosisText = getIntent().getStringExtra("casezhengd");
        caseInfo = getIntent().getStringExtra("caseinfo");

        // A missing or empty extra becomes "", so the edit texts are given a non-null string.
        if(TextUtils.isEmpty(caseInfo)){
            caseInfo = "";
        }

        if(TextUtils.isEmpty(diagnosisText)){
            diagnosisText = "";
        }

        CourseDiseaseTask caseHistoryTask = new CourseDiseaseTask(0, patientId, this);
        caseHistoryTask.setShowProgress(true);
        caseHistoryTask.setListener(new HealthFileListCallback(this));
        caseHistoryTask.execute();
        initView();
    }

    @Override
    protected void initView(){
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backImage = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText(patientName+"的病历");
        backImage.setOnClickListener(clickListener);
        backImage.setVisibility(View.VISIBLE);
        caseInfoEdit = (EditText) findViewById(R.id.casehistory_ev_caseinfo);
        diagnosisEdit = (EditText) findViewById(R.id.casehistory_ev_zhenduan);
        addCaseView = (TextView) findViewById(R.id.casehistory_tv_addcase);
        // The add-case control is hidden on this screen.
        addCaseView.setVisibility(View.GONE);

        caseInfoEdit.setText(caseInfo);
        diagnosisEdit.setText(diagnosisText);
        // Hiding the cursor makes the two edit texts look like plain display fields.
        caseInfoEdit.setCursorVisible(false);
        diagnosisEdit.setCursorVisible(false);

        pullListView = (PulldownListView) findViewById(R.id.case_pull_history);

        emptyView = (ImageView) findViewById(R.id.no_research_resultId);
        // The empty image is shown in place of the list while the adapter has no rows.
        pullListView.setEmptyView(emptyView);
        pullListView.setVisibility(View.VISIBLE);
        // Load-more stays off until a refreshed result reports more than pageSize records.
        pullListView.setPullLoadEnable(false);
        caseHistoryList = new ArrayList<HealthFileDCBean>();
        // The adapter holds this same list instance, so onHistoryLoaded changes the list in place
        // and then calls notifyDataSetChanged, rather than assigning a new list.
        historyAdapter = new CastHistoryAdapter(this, caseHistoryList);
        pullListView.setAdapter(historyAdapter);
        pullListView.setPulldownListViewListener(new HistoryPulldownListener(this));
        pullListView.setOnItemClickListener(new HealthFileItemClickListener(this));

    }

    /**
     * Created at construction, before onCreate, so it is ready when initView sets it on the back
     * image.
     */
    private View.OnClickListener clickListener = new CaseHistoryClickListener2(this);
    void onHistoryLoaded(HealthFileDCListBean result){
        // Both indicators are stopped, because the result may answer either a pull-to-refresh or a
        // load-more.
        pullListView.stopRefresh();
        pullListView.stopLoadMore();
        if(isRefresh){
            caseHistoryList.clear();
            caseHistoryList.addAll(result.getDcList());
            historyAdapter.notifyDataSetChanged();
            // Integer.valueOf throws NumberFormatException if records or page is not numeric. For
            // example, records "25" gives 25 > 10, so load-more is turned on, while "10" turns it
            // off.
            totalRecords = Integer.valueOf(result.getRecords());
            page = Integer.valueOf(result.getPage());
            if(totalRecords > this.pageSize){
                pullListView.setPullLoadEnable(true);
            }else{
                pullListView.setPullLoadEnable(false);
            }
        }else{
            // Append mode adds the page and updates page, but it leaves totalRecords and the
            // load-more setting as they are.
            caseHistoryList.addAll(result.getDcList());
            historyAdapter.notifyDataSetChanged();
            page = Integer.valueOf(result.getPage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {}

    @Override
    public void refreshData() {}
}
