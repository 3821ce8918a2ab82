/*
 * Project picker. onCreate reads the "projectid" extra, wires the list and its empty-state image,
 * and starts DoctorProjectListTask with a progress indicator. ResearchProjectCallback receives the
 * results, and ResearchProjectItemListener handles taps on a row. Layout, views and the task are
 * all set up before super.onCreate is called.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ProjectSelectAdapter;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.task.DoctorProjectListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面主要功能：项目选择
 * 
 */
public class ClassProjectActivity extends BaseActivity{
	private TextView titleText;
	// 定义向后退
	ImageView backImage;
	ListView projectListView;
	private ImageView emptyImage;
	protected ProjectSelectAdapter projectAdapter;

	/**
	 * Project data kept by the activity for its callbacks and listeners to use; nothing in this
	 * file fills or reads it.
	 */
	List<ResearchProject> projects = new ArrayList<ResearchProject>();
	protected String projectId;
	protected String projectName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because initViews looks every view up with
		// findViewById.
		setContentView(R.layout.activity_classproject);
		projectId = getIntent().getStringExtra("projectid");
		initViews();
		DoctorProjectListTask listTask = new DoctorProjectListTask(
				ClassProjectActivity.this);
		listTask.setShowProgress(true);
		listTask.setListener(new ResearchProjectCallback(this));
		listTask.execute();
		super.onCreate(savedInstanceState);
	}


	// 页面初始化
	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("选择项目");
		// clickListener is a field initialized at construction, so it already exists when it is
		// attached here, even though it is declared further down.
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		projectListView = (ListView) findViewById(R.id.project_lv);
		emptyImage = (ImageView) findViewById(R.id.no_iv_resultId);
		// ListView shows emptyImage instead of rows whenever its adapter is missing or has no
		// items, including while the task is still loading.
		projectListView.setEmptyView(emptyImage);
		projectListView
				.setOnItemClickListener(new ResearchProjectItemListener(this));
	}
	
	
	// 头部返回的监听
	private View.OnClickListener clickListener = new ClassProjectCloseListener(
			this);

	@Override
	protected void initListeners() {
		
		
	}

	@Override
	public void initData() {

	}
}
