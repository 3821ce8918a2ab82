/*
 * Shows the plan list for one patient in one project. onCreate reads a serialized Patient and a
 * project id from the launching Intent, builds the views, and then starts a ProjectPlanListTask
 * with the patient, project and project-patient ids. The patient's havePlanFlag picks the title
 * and add-button text, and it is also handed to the list adapter. A RESULT_OK result with data for
 * request code 100 runs the same task again under a separate listener. setWindowAlpha and
 * PopupDismissListener dim the window and restore it around popups.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PlanAdapter2;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ProjectPlanListTask;

import java.util.ArrayList;
import java.util.List;

public class PatientCaseActivity extends BaseActivity {
	ImageView backButton;
	TextView addButton;
	private ListView listView;
	List<Plan> plans;
	PlanAdapter2 planAdapter;
	String projectId;
	private TextView titleText;
	public TextView iconLabel, descriptionText, nickText;
	public ImageView iconView,optionIcon;
	/**
	 * havePlanFlag is compared only with "1" and "0" in initViews; any other value, or null,
	 * leaves the title and add-button text as the layout sets them.
	 */
	String patientId,havePlanFlag;
	Patient patient;
	boolean authorizeFlag;
	String projectPatientId;
	String patientName;

	// 事件监听器
	private View.OnClickListener clickListener = new PatientCaseClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_listview);
		// If the "patient" extra is absent, the patient-derived fields stay null or false, and the
		// load task still starts with null patient and project-patient ids.
		patient = (Patient) getIntent().getSerializableExtra("patient");
		projectId = getIntent().getStringExtra("projectId");
		if (patient != null) {
			patientId = patient.getId();
			patientName = patient.getPatientName();
			projectPatientId = patient.getProjectPatientId();
			havePlanFlag = patient.getHavePlanFlag();
			authorizeFlag = patient.isAuthorizePatiengFlag();
		}
		// Runs after the Intent fields are read, because initViews passes havePlanFlag to the
		// labels and the adapter, and before the task starts so the list and adapter already
		// exist.
		initViews();
		ProjectPlanListTask task = new ProjectPlanListTask(this, patientId,
				projectId, projectPatientId);
		task.setListener(new PatientPlanLoadCallback(PatientCaseActivity.this));
		task.execute();

	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);

		iconLabel = (TextView) findViewById(R.id.tv_manage_icon);
		iconView = (ImageView) findViewById(R.id.iv_manage_icon);
		nickText = (TextView) findViewById(R.id.tv_manage_nick);
		descriptionText = (TextView) findViewById(R.id.tv_manage_shuoming);
		addButton = (TextView) findViewById(R.id.tv_plan_add);
		// The add button starts hidden; here it only gets its label and click listener.
		addButton.setVisibility(View.GONE);
		// "1" gives the project-stage title with a daily follow-up button; "0" gives the course
		// title with an add-record button.
		if ("1".equals(havePlanFlag)) {
			addButton.setText("+日常随访");
			titleText.setText("项目阶段");
		} else if ("0".equals(havePlanFlag)) {
			addButton.setText("+添加记录");
			titleText.setText("患者病程");
		}

		addButton.setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.listview);

		// The list starts empty and is given to the adapter together with havePlanFlag.
		plans = new ArrayList<Plan>();
		planAdapter = new PlanAdapter2(PatientCaseActivity.this, plans,
				havePlanFlag);
		listView.setAdapter(planAdapter);
		listView.setOnItemClickListener(new PatientPlanItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result that is cancelled, has no data, or uses another request code does nothing
		// beyond the super call.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == 100) {
				// Uses the same three ids as the first load in onCreate, but gives the task a
				// different listener object.
				ProjectPlanListTask task = new ProjectPlanListTask(
						PatientCaseActivity.this, patientId, projectId,
						projectPatientId);
				task.setListener(new PatientPlanRefreshCallback(
						PatientCaseActivity.this));
				task.execute();
			}

		}
	}

	// 设置屏幕背景透明效果
	public void setWindowAlpha(float wAlpha) {
		// Sets the alpha of the whole window, from 0 (transparent) to 1 (opaque), and adds
		// FLAG_DIM_BEHIND on every call; for example, 1f restores full opacity but keeps the flag.
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.alpha = wAlpha;
		getWindow().setAttributes(wl);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void initData() {
	}

	// 为弹出窗口实现监听类
	class PopupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			setWindowAlpha(1f);
		}

	}
}
