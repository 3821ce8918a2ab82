/*
 * Shows the plans under one project passed in the "PatientPlan" extra, loading them through
 * ProjectPlanListTask with the patient id, project id and project-patient id. The project's
 * havePlanFlag decides whether the add-plan text is visible, and it is also handed to the adapter.
 * Adding a plan opens ManagePatientClassProjectEdit for request 100. Any data returned on that
 * request reloads the list with the same task and callback.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PlanAdapter2;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ProjectPlanListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录项目与计划,并对该项目下的计划进行操作(添加，编辑，查看)
 */
public class ManagePatientClassProjectChild extends BaseActivity {
	
	private TextView titleText; // 顶部应有标题显示
	ImageView titleBackIcon; // 返回
	
	TextView addPlanText;
	private ListView planList;
	private ImageView emptyImage;
	PlanAdapter2 planAdapter;
	
	List<Plan> plans;
	PatientPlan projectPlan;
	
	String patientId;
	String patientName;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_listview);
		
		//该计划对应的项目信息
		projectPlan = (PatientPlan) getIntent().getSerializableExtra("PatientPlan");
		
		//病人信息
		patientId = getIntent().getStringExtra("patientId");
		patientName = getIntent().getStringExtra("patientname");
		
		//初始化组件
		initViews();
		
		//加载该项目对应的计划信息
		ProjectPlanListTask task = new ProjectPlanListTask(this, patientId, projectPlan.getProjectId(), projectPlan.getProjectPatientId());
		task.setListener(new PlanLoadCallback(this));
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
		
		titleText.setText(projectPlan.getProjectName());
		titleBackIcon.setOnClickListener(clickListener);
		titleBackIcon.setVisibility(View.VISIBLE);
		
		addPlanText = (TextView) findViewById(R.id.tv_plan_add);
		addPlanText.setOnClickListener(clickListener);
		// "1" hides the add text and "0" shows it. Any other value, including null, leaves the
		// layout's own visibility.
		String showAdd = projectPlan.getHavePlanFlag();
		if ( "1".equals(showAdd) ) {
			addPlanText.setVisibility(View.GONE);
		} else if ( "0".equals(showAdd) ) {
			addPlanText.setVisibility(View.VISIBLE);
		}
		planList = (ListView) findViewById(R.id.listview);
		emptyImage = (ImageView) findViewById(R.id.lv_no_iv_resultId);
		planList.setEmptyView(emptyImage);

		plans = new ArrayList<Plan>();
		// The same flag goes to the adapter, so the rows can follow the same rule as the add text.
		planAdapter = new PlanAdapter2(this, plans, projectPlan.getHavePlanFlag());
		planList.setAdapter(planAdapter);

		planList.setOnItemClickListener(new PlanItemClickListener(this));
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null) {	
			// Reloads whenever data comes back, without checking resultCode, and uses the same
			// arguments as onCreate.
			if (requestCode == 100) {	//重新加载计划列表
					ProjectPlanListTask task = new ProjectPlanListTask(this, patientId, projectPlan.getProjectId(), projectPlan.getProjectPatientId());
					task.setListener(new PlanLoadCallback(this));
					task.execute();
			}
		}	
	}
	
	/**
	 * 组件监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.iv_title_back:	//返回病人管理界面
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.tv_plan_add: // 添加随访计划
				intent = new Intent(ManagePatientClassProjectChild.this,
						ManagePatientClassProjectEdit.class);
				// The add path sends flag 1 and an empty planId together with the project name,
				// the patient id and the project-patient id.
				intent.putExtra("flag", 1);
				intent.putExtra("projectname", projectPlan.getProjectName());
				intent.putExtra("planId", "");
				intent.putExtra("patientId", patientId);
				intent.putExtra("patientPlanId", projectPlan.getProjectPatientId());
				startActivityForResult(intent, 100);
				break;
			default:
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
