/*
 * Shows the projects returned by UnboundProjectListTask for the "patientid" extra, and item taps
 * are handled by ResearchProjectItemClickListener. When a screen started from here returns data on
 * request 100, this screen passes that Intent back with result code 1 and closes. The project list
 * screen reloads on any non-null data for request 100.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ProjectAdapter;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.task.UnboundProjectListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理病人 课题项目添加
 */
public class ManagePatientClassProjectAddActivity extends BaseActivity {
	
	private TextView titleText; // 顶部应有标题显示
	ImageView titleBackIcon; // 返回
	
	ListView projectList;
	private ImageView emptyImage;
	ProjectAdapter projectAdapter;
	
	List<ResearchProject> researchProjects = new ArrayList<ResearchProject>();
	String patientId;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_manage_patient_casehistory_add);
		
		//病人id
		patientId = getIntent().getStringExtra("patientid");
		
		//初始化组件
		initViews();
		
		//加载项目信息并绑定
		UnboundProjectListTask unTask = new UnboundProjectListTask(this, patientId);
		unTask.setShowProgress(true);
		unTask.setListener(new ResearchProjectLoadCallback(this));
		unTask.execute();
		
	}

	@Override
	protected void initData() {

		
	}

	/**
	 * 初始化组件
	 */
	@Override
	protected void initViews() {
		
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleBackIcon = (ImageView) findViewById(R.id.iv_title_back);
		
		titleText.setText("选择项目");
		titleBackIcon.setOnClickListener(clickListener);
		titleBackIcon.setVisibility(View.VISIBLE);
		
		projectList = (ListView) findViewById(R.id.patient_lv_project);
		emptyImage = (ImageView) findViewById(R.id.lv_no_iv_resultId);
		// The empty image is shown in place of the list while the list has no rows.
		projectList.setEmptyView(emptyImage);
		
		projectList.setOnItemClickListener(new ResearchProjectItemClickListener(this));
		 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null) {	
			if (requestCode == 100) {	//返回结果并关闭页面
				// Passes the same Intent upward. The caller checks only that data is non-null, not
				// the result code 1.
				setResult(1, data);
				finish();
			}
		}	
	}
	
	/**
	 * 组件监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		/**
		 * 返回上一层
		 */
		public void onClick(View v) {
			// Only the back icon uses this listener, so no id check is needed.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	};


	

	@Override
	public void onRelease() {
		
	}

}
