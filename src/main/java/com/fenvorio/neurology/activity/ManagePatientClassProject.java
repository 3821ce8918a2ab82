/*
 * Lists the research projects a patient has joined, in an ExpandableListView placed as the header
 * of a PulldownListView, so the outer list's pull gestures drive refresh and paging. The first
 * page loads in onCreate, later pages or reloads go through loadProjects, and a return from the
 * add screen (request 100) reloads page 0. Results are passed to showProjects, which replaces or
 * appends rows depending on isRefresh. The "patient" extra supplies the id used by every load and
 * by the add screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PlanExpandableAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.PatientPlanListBean;
import com.fenvorio.neurology.task.ProjectListTask;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课题项目界面
 */
public class ManagePatientClassProject extends BaseActivity {
	
	ImageView addProjectIcon;
	private TextView titleText; 
	ImageView titleBackIcon; 
	private LinearLayout headerView;
	private PulldownListView pullListView;
	ExpandableListView projectList;
	private PlanExpandableAdapter projectAdapter;	//课题list的适配器
	List<PatientPlan> projects;
	
	/**
	 * When true, the next result replaces the list; when false, it is appended.
	 */
	boolean isRefresh = true; // 下拉刷新标示
	
	/**
	 * Overwritten from the page number the server reports in showProjects and sent with each
	 * loadProjects request.
	 */
	int currentPage = 0; //当前加载的页面数
	private final int pageSize = 10;	//每页条数
	
	Patient patient;
	String patientName;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_patient_casehistory_main);
		
		patient = (Patient) getIntent().getSerializableExtra("patient");
		if (patient != null) {
			patientName  =patient.getPatientName();
		}
		initViews();
		
		
		//参加的课程项目
		ProjectListTask task = new ProjectListTask(this, patient.getPatientId(), currentPage);
		task.setListener(new ClassProjectPlanCallback(this));
		task.execute();
		
	}


	/* (non-Javadoc)
	 * @see com.fenvorio.neurology.activity.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		
	}


	/* (non-Javadoc)
	 * @see com.fenvorio.neurology.activity.BaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleBackIcon = (ImageView) findViewById(R.id.iv_title_back);
		
		titleText.setText("课题项目");
		titleBackIcon.setOnClickListener(clickListener);
		titleBackIcon.setVisibility(View.VISIBLE);
		
		addProjectIcon = (ImageView) findViewById(R.id.iv_add_project);
		pullListView = (PulldownListView) findViewById(R.id.pull_UpDown);
		// Load-more stays off until a refresh reports more records than pageSize.
		pullListView.setPullLoadEnable(false);

		// The project list lives inside the header view. The outer list gets a null adapter, so
		// every visible row comes from the header.
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_manage_patient_project, null);
		projectList = (ExpandableListView) headerView.findViewById(R.id.patient_elv_project);
		projectList.setGroupIndicator(null);

		projects = new ArrayList<PatientPlan>();
		projectAdapter = new PlanExpandableAdapter(this, projects);
		projectList.setAdapter(projectAdapter);
		
		addProjectIcon.setOnClickListener(clickListener);

		pullListView.setPulldownListViewListener(new ClassProjectRefreshListener(this));
		projectList.setOnGroupClickListener(new ClassProjectGroupClickListener(this));
		projectList.setOnChildClickListener(new ClassProjectChildClickListener(this));
		pullListView.addHeaderView(headerView);
		pullListView.setAdapter(null);
		
	}

	/**
	 * 重新加载
	 */
	void loadProjects(boolean showProgress) {
		// Uses the current page and a caller-chosen progress flag. Its callback is separate from
		// the one used by onCreate.
		ProjectListTask task = new ProjectListTask(this, patient.getPatientId(), currentPage);
		task.setShowProgress(showProgress);
		task.setListener(new ProjectReloadCallback(this));
		task.execute();
	}


	/**
	 * Stops both pull indicators before touching the data. On refresh, records "25" exceed 10 and
	 * enable load-more, while "8" disables it; an append leaves load-more as it is. records and
	 * page go through Integer.valueOf, so a non-numeric value throws NumberFormatException.
	 */
	void showProjects(PatientPlanListBean listBean) {
		pullListView.stopRefresh();
		pullListView.stopLoadMore();
		
		if (isRefresh) {
			projects.clear();
			projects.addAll(listBean.getRows());
			projectAdapter.notifyDataSetChanged();
			
			int records = Integer.valueOf(listBean.getRecords());
			currentPage = Integer.valueOf(listBean.getPage());
			if (records > pageSize) {
				pullListView.setPullLoadEnable(true);
			} else {
				pullListView.setPullLoadEnable(false);
			}
		
		} else {
			projects.addAll(listBean.getRows());
			projectAdapter.notifyDataSetChanged();
			currentPage = Integer.valueOf(listBean.getPage());
		}
		
		// The expandable list sits inside another list's header, so its height is recomputed after
		// every content change.
		ListViewUtils.setListViewHeight(projectList);
		
		
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any returned Intent on request 100 triggers a reload of page 0, whatever the result
		// code.
		if (data != null) {
			if (requestCode == 100) { // 重新加载病人项目
				ProjectListTask task = new ProjectListTask(this, patient.getPatientId(), 0);
				task.setListener(new ProjectResultCallback(this));
				task.execute();
			}
		}
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.iv_title_back:	//返回按钮
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.iv_add_project:	//课程项目的添加按钮
				intent = new Intent(ManagePatientClassProject.this,
						ManagePatientClassProjectAddActivity.class);
				// The add screen gets the patient id and name; its result returns as request 100.
				intent.putExtra("patientid", patient.getPatientId());
				intent.putExtra("patientname", patientName);
				startActivityForResult(intent, 100);
				break;
			}
		}
	};


	/* (non-Javadoc)
	 * @see com.fenvorio.neurology.activity.BaseActivity#onRelease()
	 */
	@Override
	public void onRelease() {

	}
	
}
