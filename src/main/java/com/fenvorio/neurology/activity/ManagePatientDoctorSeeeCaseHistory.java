/*
 * Displays one patient's case: the classification diagnosis and case-info text come from intent
 * extras and are shown in EditTexts with the cursor hidden. Below them is a list of course-disease
 * entries that CourseDiseaseEntityListTask loads for the "id" extra and hands to
 * CaseHistoryLoadCallback. The add-case button and both pull gestures are turned off, so the
 * screen only shows data. Tapping the diagnosis header toggles the diagnosis content between shown
 * and hidden.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.CaseHistoryAdapter;
import com.fenvorio.neurology.bean.HealthCaseHistoryBean;
import com.fenvorio.neurology.task.CourseDiseaseEntityListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

/**
 * 病历信息
 *
 */
public class ManagePatientDoctorSeeeCaseHistory extends BaseActivity{

	private TextView titleText; // 顶部应有标题显示
	ImageView titleBackIcon; // 返回
	
	RelativeLayout diagnosisLayout;
	LinearLayout diagnosisContent;		//分类诊断布局
	ImageView expandIcon;		//展开图片
	/**
	 * True while the diagnosis content is shown, so the first tap on the header hides it.
	 */
	boolean isExpanded = true;	//是否展开
	
	EditText caseInfoEdit;				//病例信息
	EditText diagnosisEdit;			//分类诊断
	TextView addCaseText;			//添加病历
	
	private PulldownListView historyListView;		//病历列表信息
	private ImageView emptyImage;					//空列表提示
	CaseHistoryAdapter historyAdapter;
	ArrayList<HealthCaseHistoryBean> historyList;
	
	java.lang.String doctorId, patientId, caseId; // 医生Id, 病人Id, 诊断ID
	private String diagnosis;  // 分类诊断
	private String caseInfo; 	//病例信息
	
	private java.lang.String patientName; // 姓名

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_manage_patient_casehistory);
		
							
		caseId = getIntent().getStringExtra("id");
		patientId = getIntent().getStringExtra("patientid");
		doctorId = getIntent().getStringExtra("doctorid");
		patientName = getIntent().getStringExtra("patientname");
		diagnosis = getIntent().getStringExtra("casezhengd");
		caseInfo = getIntent().getStringExtra("caseinfo");
		
		// Null or empty extras become "", so the edit fields receive a string either way.
		if (TextUtils.isEmpty(caseInfo)) {
			caseInfo = "";
		}
		
		if (TextUtils.isEmpty(diagnosis)) {
			diagnosis = "";
		}
		
	
		//加载出病人病历信息并显示出来
		CourseDiseaseEntityListTask task2 = new CourseDiseaseEntityListTask(caseId, this);
		task2.setShowProgress(true);
		task2.setListener(new CaseHistoryLoadCallback(this));
		task2.execute();
		
		//组件初始化
		initViews();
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
		
		titleText.setText(patientName+"的病历");
		titleBackIcon.setOnClickListener(clickListener);
		titleBackIcon.setVisibility(View.VISIBLE);
		
		diagnosisLayout = (RelativeLayout) findViewById(R.id.rl_patient_zdbq);	//整个布局——
		diagnosisContent = (LinearLayout) findViewById(R.id.ll_patient_zdbq);	//展示诊断布局--隐藏
		expandIcon = (ImageView) findViewById(R.id.iv_patient_updown);
		caseInfoEdit = (EditText) findViewById(R.id.casehistory_ev_caseinfo);
		diagnosisEdit = (EditText) findViewById(R.id.casehistory_ev_zhenduan);
		addCaseText = (TextView) findViewById(R.id.casehistory_tv_addcase);
		// Hidden because this screen has no add path.
		addCaseText.setVisibility(View.GONE);
		
		caseInfoEdit.setText(caseInfo);
		diagnosisEdit.setText(diagnosis);
		caseInfoEdit.setCursorVisible(false);		//隐藏光标
		diagnosisEdit.setCursorVisible(false);
		
		historyListView = (PulldownListView) findViewById(R.id.case_pull_history);
		emptyImage = (ImageView) findViewById(R.id.no_research_resultId);
		historyListView.setEmptyView(emptyImage);
		historyListView.setVisibility(View.VISIBLE);
		// With both pull gestures off, the PulldownListView acts as a plain list.
		historyListView.setPullLoadEnable(false);
		historyListView.setPullRefreshEnable(false);

		historyList = new ArrayList<HealthCaseHistoryBean>();
		historyAdapter = new CaseHistoryAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new CaseHistoryItemClickListener(this));
		
		diagnosisLayout.setOnClickListener(clickListener);
		
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void onRelease() {
		
	}

	/**
	 * 组件监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_title_back:	//返回病人管理界面
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.rl_patient_zdbq: //分类诊断的处理
				// Each tap flips both the content visibility and the arrow icon, then inverts
				// isExpanded so the next tap does the opposite.
				if (isExpanded) {
					diagnosisContent.setVisibility(View.GONE);
					expandIcon.setImageResource(R.drawable.arrow_down_selector);
					isExpanded = !isExpanded;
				
				} else {
					diagnosisContent.setVisibility(View.VISIBLE);
					expandIcon.setImageResource(R.drawable.arrow_up_selector);
					isExpanded = !isExpanded;
				}
				break;
			default:
				break;
			}
		}
	};
}
