/*
 * Lists the doctors tied to one referral and writes a consult opinion, returned from another
 * screen, back into the chosen row. The referral id and task name come from the starting intent. A
 * DiagnosisDoctorTask loads the doctors without a progress indicator and reports to
 * DoctorLoadCallback. The list has pull refresh and load-more turned off and shows the no-result
 * image when it is empty.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DoctorListAdapter2;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.task.DiagnosisDoctorTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊信息界面
 */

@Deprecated
public class ReferralDoctorListActivity extends BaseActivity {

    ImageView backButton;

    private TextView titleText;// 标题
    private PulldownListView doctorList;

    private ImageView noResultView;
    List<DoctorForZZ> doctors;
    DoctorListAdapter2 doctorAdapter;

    java.lang.String referralId;
    java.lang.String todoTask;
    /**
     * Index into doctors that a request 100 result updates; it must point at an existing row when
     * that result arrives.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_listview);

        referralId = getIntent().getStringExtra("ID");
        todoTask = getIntent().getStringExtra("TODOTASK");
        initViews();

        DiagnosisDoctorTask task = null;
        // The task name is passed on only when it equals "consultation_doctor_list"; any other
        // value, null included, uses the two-argument constructor.
        if ("consultation_doctor_list".equals(todoTask)) {
            task = new DiagnosisDoctorTask(this, referralId, todoTask);
        } else {
            task = new DiagnosisDoctorTask(this, referralId);
        }

        task.setShowProgress(false);
        task.setListener(new DoctorLoadCallback(this));
        task.execute();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);

        titleText.setText(R.string.referral_update_opintion);

        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        doctorList = (PulldownListView) findViewById(R.id.lv_pulldown);
        noResultView = (ImageView) findViewById(R.id.no_resultId);

        // With the empty view set, the list shows noResultView while the adapter has no rows.
        doctorList.setEmptyView(noResultView);
        doctorList.setPullLoadEnable(false);
        doctorList.setPullRefreshEnable(false);
        
        doctors = new ArrayList<DoctorForZZ>();
        doctorAdapter = new DoctorListAdapter2(this, doctors);
        doctorList.setAdapter(doctorAdapter);

        doctorList.setOnItemClickListener(new DoctorItemClickListener2(this));
    }

    private View.OnClickListener clickListener = new DoctorListClickListener(this);

    @Override
    protected void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                // The opinion arrives under "ConsultDiagnosis" and the suggestion under
                // "ConsultSuggest"; either is null if its extra is absent.
                java.lang.String consultOpinion = data.getStringExtra("ConsultDiagnosis");
                java.lang.String requestConsultation = data.getStringExtra("ConsultSuggest");
                // Updates the stored doctor at selectedPosition with the returned consult
                // diagnosis and suggestion, then redraws the rows.
                doctors.get(selectedPosition).setConsultDiagnosis(consultOpinion);
                doctors.get(selectedPosition).setConsultSuggest(requestConsultation);
                doctorAdapter.notifyDataSetChanged();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
