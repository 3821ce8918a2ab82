/*
 * Lists the doctors of one organization, whose id comes from the launching Intent. initViews binds
 * the title bar and wires an initially empty doctor list to a DoctorSearchAdapter on the list
 * view. onCreate then runs DoctorTransferListTask with a progress indicator and a
 * DoctorListCallback that holds this activity. The views are set up before the task starts, so the
 * list and adapter already exist when the task reports back.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.DoctorSearchAdapter;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.task.DoctorTransferListTask;

import java.util.ArrayList;

public class ManageHaveInDoctorActivity extends BaseActivity {
    private TextView titleText;
    ImageView titleBack;
    private ListView doctorListView;
    DoctorSearchAdapter doctorAdapter;
    ArrayList<DoctorForZZ> doctors;
    private String orgId;
    private View.OnClickListener backClickListener = new ManageHaveInDoctorClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorjoin);
        // A missing extra leaves orgId null, and the task is still started with it.
        orgId = getIntent().getStringExtra("orgId");
        initViews();
        DoctorTransferListTask doctorListTask = new DoctorTransferListTask(this, orgId);
        doctorListTask.setShowProgress(true);
        doctorListTask.setListener(new DoctorListCallback(this));
        doctorListTask.execute();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        titleBack = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText(R.string.manage_title_join_doctor);
        titleBack.setOnClickListener(backClickListener);
        titleBack.setVisibility(View.VISIBLE);
        doctorListView = (ListView) findViewById(R.id.doc_lv_join);
        doctors = new ArrayList<DoctorForZZ>();
        // The adapter receives the list instance stored in doctors and also the ListView itself.
        doctorAdapter = new DoctorSearchAdapter(ManageHaveInDoctorActivity.this,
                doctors, doctorListView);
        doctorListView.setAdapter(doctorAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
    }
}
