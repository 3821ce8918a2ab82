/*
 * Collects a follow-up plan entry. The plan, patient and patient-plan ids arrive as intent extras,
 * and the user picks one of four plan-type radio buttons and an execution date.
 * PlanEditClickListener handles the back, save and date taps through the package-visible fields.
 * year, month and day hold the chosen date, start at today, and feed both showDatePicker and
 * updateDateText, while PlanEditDateSetListener receives the dialog's choice.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import java.util.Calendar;

/**
 * 添加随访计划：选择计划类型（首诊/复诊/随访/住院）和执行日期
 */
public class ManagePatientClassProjectEdit extends BaseActivity {

	private TextView titleText;
	ImageView backButton;
	TextView saveButton;
	private TextView projectText;
	RadioButton shouRadio;
	RadioButton fuRadio;
	RadioButton suifRadio;
	RadioButton zhuyuanRadio;
	TextView dateTextView;
	private DatePickerDialog datePicker;

	String planId;
	String patientId;
	String patientPlanId;
	int year;
	/**
	 * Zero-based, as Calendar.MONTH gives it. updateDateText adds one for display.
	 */
	int month;
	int day;

	private View.OnClickListener clickListener = new PlanEditClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_patient_class_project_edit);
		planId = getIntent().getStringExtra("planId");
		patientId = getIntent().getStringExtra("patientId");
		patientPlanId = getIntent().getStringExtra("patientPlanId");
		// Extras are read before initViews. The project name is set after it, because projectText
		// is assigned inside initViews.
		initViews();
		projectText.setText(getIntent().getStringExtra("projectname"));
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText("添加随访计划");
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		saveButton = (TextView) findViewById(R.id.tv_title_right);
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(clickListener);
		projectText = (TextView) findViewById(R.id.tv_plan_project);
		shouRadio = (RadioButton) findViewById(R.id.rb_plan_Shou);
		fuRadio = (RadioButton) findViewById(R.id.rb_plan_Fu);
		suifRadio = (RadioButton) findViewById(R.id.rb_plan_suif);
		zhuyuanRadio = (RadioButton) findViewById(R.id.rb_plan_zhuyuan);
		dateTextView = (TextView) findViewById(R.id.tv_plan_SFtime);
		dateTextView.setOnClickListener(clickListener);

		// 执行日期默认今天
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		updateDateText();
	}

	final void showDatePicker() {
		// The dialog is built once and reused. updateDate resets it to the stored date on every
		// show, so it opens on the last chosen day.
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, new PlanEditDateSetListener(this), year, month, day);
		}
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	// 日期格式 yyyy-MM-dd
	final void updateDateText() {
		// Month and day are zero-padded. For example, month 2 and day 5 are shown as "03" and
		// "05".
		dateTextView.setText(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1))
				+ "-" + (day < 10 ? "0" + day : "" + day));
	}
}
