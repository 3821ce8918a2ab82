/*
 * Lets the user enter a patient into a research project. onCreate reads the patient and project
 * ids from the intent, builds the form, then starts MaxPatientSerialNumberTask, whose result goes
 * to PatientNumberCallback. One SaveClickListener handles every click: back, save, exit, the date
 * field and the plan row. The plan row's bottom-sheet dialog lists `plans` through
 * ProjectPlanAdapter, and PlanMainItemClickListener receives item picks. The year, month and day
 * fields start at today. Both the date picker and updateDateText read them, with month kept
 * zero-based as Calendar returns it.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ProjectPlanAdapter;
import com.fenvorio.neurology.bean.ProjectPlanBean;
import com.fenvorio.neurology.task.MaxPatientSerialNumberTask;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 页面主要功能：进入项目操作类
 * 
 */
public class CaseHistoryPatientProjectSave extends BaseActivity {

	// 定义变量
	private TextView titleText;
	ImageView backImage;

	protected boolean isLoading;
	protected boolean isFirst = true;
	protected boolean isSaved;
	protected boolean isSelected;

	Button saveButton;
	Button exitButton;
	// 录入日期
	TextView dateText;
	// 随机号
	EditText caseNumberEdit;
	// 姓名ABC
	EditText patientNameEdit;
	// 研究编号
	EditText patientCodeEdit;
	// 选择入组计划
	LinearLayout planLayout;
	TextView planText;

	String projectId;
	String projectName;
	String projectOwnType;
	String patientId;
	String caseName;
	String planId;
	String planName;
	protected String serialNumber;
	// 项目编码、分组号、患者序号（入组编号由这三段和队列编码组成）
	String projectStatus;
	String groupNumber;
	String extraName;
	// 填报日期
	private DatePickerDialog datePicker;
	/**
	 * Month follows Calendar.MONTH, so January is 0. updateDateText adds one before display, and
	 * DatePickerDialog takes the zero-based value as is.
	 */
	int year;
	int month;
	int day;

	/**
	 * This same list instance is passed to ProjectPlanAdapter in initPlanDialog, so the adapter
	 * and this activity see one shared list object.
	 */
	List<ProjectPlanBean> plans = new ArrayList<ProjectPlanBean>();
	Dialog planDialog;
	private View dialogView;
	private ListView planListView;
	ProjectPlanAdapter planAdapter;
	ProjectPlanBean selectedPlan;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_project_save);
		patientId = getIntent().getStringExtra("patientid");
		projectId = getIntent().getStringExtra("projectid");
		projectName = getIntent().getStringExtra("projectName");
		projectOwnType = getIntent().getStringExtra("projectOwnType");
		initViews();
		// initViews runs first, so the views and the plan dialog already exist when the task and
		// its callback are started.
		MaxPatientSerialNumberTask numberTask = new MaxPatientSerialNumberTask(
				CaseHistoryPatientProjectSave.this, projectId, projectOwnType);
		numberTask.setListener(new PatientNumberCallback(this));
		numberTask.execute();
	}



	/**
	 * As a field initializer this runs at construction, before onCreate, so it is already set when
	 * initViews attaches it to the views.
	 */
	private View.OnClickListener clickListener = new SaveClickListener(this);




	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("入组项目");
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);

		dateText = (TextView) findViewById(R.id.project_tv_RZ);
		caseNumberEdit = (EditText) findViewById(R.id.patient_et_caseRedom);
		patientNameEdit = (EditText) findViewById(R.id.patient_et_nameABC);
		patientCodeEdit = (EditText) findViewById(R.id.patient_ev_BHnumber);
		saveButton = (Button) findViewById(R.id.project_bt_save);
		exitButton = (Button) findViewById(R.id.project_bt_out);
		planLayout = (LinearLayout) findViewById(R.id.selectPlanLayout);
		planText = (TextView) findViewById(R.id.projectPlanTV);

		saveButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		dateText.setOnClickListener(clickListener);
		planLayout.setOnClickListener(clickListener);

		// This must come after dateText is looked up, because updateDateText writes straight into
		// that view.
		initCurrentDate();
		initPlanDialog();
	}

	private void initPlanDialog() {
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_plan_select, null);
		// The dialog is built once here and only shown later; the adapter below is bound to the
		// shared `plans` list.
		planDialog = DialogFactory.createBottomSheetDialog(this, dialogView);
		planListView = (ListView) dialogView.findViewById(R.id.planListView);
		planListView
				.setOnItemClickListener(new PlanMainItemClickListener(this));
		planAdapter = new ProjectPlanAdapter(plans, this);
		planListView.setAdapter(planAdapter);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void initData() {

	}

	// 用于打开日期控件
	final void showDatePicker() {
		// The picker is created only on first use and then reused.
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, dateSetListener, year,
					month, day);
		}
		// The dialog is re-synced on every open, so a reused picker shows the current year, month
		// and day rather than the date it was built with.
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	// 初始化填报内容的第一项：填报日期
	private void initCurrentDate() {
		final Date currentDate = new Date();
		final Calendar c = Calendar.getInstance();
		c.setTime(currentDate);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		updateDateText();
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new SaveDateSetListener(this);

	/**
	 * Month and day are zero-padded to two digits. For example, month 2 and day 5 print as
	 * "-03-05", and month 11 with day 12 prints as "-12-12".
	 */
	final void updateDateText() {
		dateText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1))
				.append("-").append((day < 10) ? ("0" + day) : day));
	}

}
