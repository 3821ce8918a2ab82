/*
 * Builds the form for starting a group consultation. initViews fills the applicant name and phone
 * from the application's current doctor, sets today's date, and sets up the doctor list with its
 * swipe menu. initCurrentTime then writes the current hour and minute, so it must run after the
 * views are bound. The date and time pickers keep their values in the year, month, day, hour and
 * minute fields, and the update methods render them as yyyy-MM-dd and HH:mm text. Doctors chosen
 * on another screen return through onActivityResult with request code 100, which replaces the list
 * and recomputes the total price.
 */
package com.fenvorio.neurology.activity.econindex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class GroupConsultationStartActivity extends BaseActivity {

	private ImageView ivInfoOpen;

	ImageView ivInfoWhiteOpen;

	private TextView tvTitle;

	TextView tvPrice;

	TextView tvAddDoctor, tvConsultationTime, tvConsultationDate;

	private TextView tvApplyName, tvPhone;

	TextView tvApplyDate, tvFirstDate;

	List<DoctorForZZ> doctors;

	MyListView doctorList;

	DoctorListAdapter doctorAdapter;

	private RelativeLayout rlReferralSave;

	private LinearLayout consultationDateLayout;

	EditText etFirstReferral, etFirstReferralId;

	StringBuffer buffer;

	String patientId, projectId;

	/**
	 * Total of the selected doctors' prices, rebuilt from zero on each doctor selection result.
	 */
	int priceSum = 0;

	int deletePosition; // 待删除的会诊医生

	ImageView ivTitleBack;

	Button saveButton;

	ConfirmDialog loader;

	private SwipeMenuCreator menuCreator;

	protected String titleText;

	protected int pageMode;

	/**
	 * State of the info switch; updateInfoSwitch draws the switch from this value.
	 */
	boolean infoOpened = false;

	/**
	 * hour and minute start at the current time and seed the time picker each time it opens.
	 */
	int hour;

	int minute;

	private View.OnClickListener clickListener = new StartActivityClickListener(this);

	/** ==============Start Date Picker================ */
	private DatePickerDialog startDatePicker;

	private DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener2(this);

	/**
	 * Values come from Calendar, where months are zero-based, so the text methods add one before
	 * display.
	 */
	int startYear, startMonth, startDay;

	/** ==============Consultation Date Picker================ */
	private DatePickerDialog endDatePicker;

	private DatePickerDialog.OnDateSetListener endDateListener = new ConsultationDateSetListener(this);

	int endYear, endMonth, endDay;

	/** ==============Consultation Time Picker================ */
	private TimePickerDialog timePicker;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_referral_start);
		patientId = getIntent().getStringExtra("patientId");
		projectId = getIntent().getStringExtra("projectId");
		// initViews must run first because initCurrentTime writes into tvConsultationTime, which
		// initViews looks up.
		initViews();
		initCurrentTime();
		// The confirm dialog is built once per activity, and its results go to LoaderCallback.
		loader = new ConfirmDialog(this);
		loader.setListener(new LoaderCallback(this));
		super.onCreate(arg0);
	}

	@Override
	public void initData() {

	}

	private void initCurrentTime() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		StringBuilder sb = new StringBuilder();
		// Each part is padded to two digits, so 9 and 5 become 09:05 while 14 and 30 stay 14:30.
		sb.append(hour < 10 ? "0" + hour : hour).append(":").append(minute < 10 ? "0" + minute : minute);
		tvConsultationTime.setText(sb);
	}

	public void showTimePicker() {
		// A new dialog is made on every call, in 24-hour mode, seeded from hour and minute so it
		// reopens at the last stored time.
		timePicker = new TimePickerDialog(this, new ConsultationTimeSetListener(this), hour, minute, true);
		timePicker.updateTime(hour, minute);
		timePicker.show();
	}

	@Override
	protected void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_cernn_text);
		ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
		tvTitle.setText(R.string.consultation_start);
		ivTitleBack.setOnClickListener(clickListener);
		ivTitleBack.setVisibility(View.VISIBLE);
		tvPrice = (TextView) findViewById(R.id.tv_prics);

		saveButton = (Button) findViewById(R.id.bt_save);
		saveButton.setOnClickListener(clickListener);

		tvApplyName = (TextView) findViewById(R.id.tv_apply_name);
		tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvFirstDate = (TextView) findViewById(R.id.tv_first_date);
		etFirstReferral = (EditText) findViewById(R.id.et_first_referral);
		etFirstReferralId = (EditText) findViewById(R.id.et_first_referralID);
		rlReferralSave = (RelativeLayout) findViewById(R.id.rl_referral_save);

		doctorList = (MyListView) findViewById(R.id.lv_add_doctors);
		doctorList.setPullLoadEnable(false);
		doctorList.setPullRefreshEnable(false);
		doctors = new ArrayList<DoctorForZZ>();
		doctorAdapter = new DoctorListAdapter(this, doctors);
		doctorAdapter.setStatusMode(0);
		doctorList.setAdapter(doctorAdapter);

		initMenuCreator();
		doctorList.setMenuCreator(menuCreator);
		doctorList.setOnMenuItemClickListener(new DoctorMenuItemClickListener2(this));

		tvAddDoctor = (TextView) findViewById(R.id.tv_add_doctor);
		consultationDateLayout = (LinearLayout) findViewById(R.id.ll_consultation_date);
		tvConsultationDate = (TextView) findViewById(R.id.tv_consultation_date);
		tvConsultationTime = (TextView) findViewById(R.id.tv_consultation_time);

		consultationDateLayout.setVisibility(View.VISIBLE);
		tvAddDoctor.setVisibility(View.VISIBLE);
		doctorList.setVisibility(View.VISIBLE);
		rlReferralSave.setVisibility(View.VISIBLE);

		ivInfoOpen = (ImageView) findViewById(R.id.iv_info_open);
		ivInfoWhiteOpen = (ImageView) findViewById(R.id.iv_info_white_open);

		tvFirstDate.setOnClickListener(clickListener);
		tvAddDoctor.setOnClickListener(clickListener);
		ivInfoWhiteOpen.setOnClickListener(clickListener);
		tvConsultationDate.setOnClickListener(clickListener);
		tvConsultationTime.setOnClickListener(clickListener);

		// The applicant name and phone come from the doctor held by the application singleton, so
		// getDoctor must return a doctor by the time this screen opens.
		tvApplyName.setText(EconApplication.getInstance().getDoctor().getFamilyname());
		// yyyy-MM-dd matches the format the date update methods build by hand, so initial and
		// picked dates look the same.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		tvApplyDate.setText(sdf.format(new Date()) + "");
		tvConsultationDate.setText(sdf.format(new Date()) + "");
		tvPhone.setText(EconApplication.getInstance().getDoctor().getContactway());

		// These set the picker fields to today and rewrite the first-date and consultation-date
		// text in that format.
		initStartDate();
		initEndDate();
	}

	private void initMenuCreator() {
		menuCreator = new DoctorSwipeMenuCreator(this);
	}

	/**
	 * The white knob sits at the right edge of the switch track on a green background when open,
	 * and at the left edge on gray when closed; fresh layout params are built each time so the
	 * opposite alignment rule is not carried over.
	 */
	final void updateInfoSwitch() {
		if (infoOpened) {
			ivInfoOpen.setBackgroundResource(R.drawable.switch_bg_green);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_info_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_info_open);
			ivInfoWhiteOpen.setLayoutParams(params);
		} else {
			ivInfoOpen.setBackgroundResource(R.drawable.switch_bg_gray);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_info_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_info_open);
			ivInfoWhiteOpen.setLayoutParams(params);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with data is handled, and only for request code 100; the base
		// class still receives every result.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				case 100:
					// The list and total are cleared first, so a new selection replaces the
					// previous one instead of adding to it.
					doctors.clear();
					priceSum = 0;
					// The doctors extra must be present, and each price must be an integer string
					// or parseInt throws NumberFormatException; prices 200 and 150 give ￥350.
					List<DoctorForZZ> doctors2 = (List<DoctorForZZ>) data.getSerializableExtra("doctors");
					doctors.addAll(doctors2);
					doctorAdapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeight(doctorList);
					for (DoctorForZZ d : doctors) {
						priceSum = priceSum + Integer.parseInt(d.getPrice());
					}
					tvPrice.setText("￥" + priceSum);
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initListeners() {

	}

	private void initStartDate() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH);
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		updateStartDateText();
	}

	final void showStartDatePicker() {
		// The dialog is created once and reused, and updateDate brings it back in line with the
		// stored fields before every show.
		if (startDatePicker == null) {
			startDatePicker = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
		}
		startDatePicker.updateDate(startYear, startMonth, startDay);
		startDatePicker.show();
	}

	final void updateStartDateText() {
		// Month and day are padded to two digits: startMonth 2 and startDay 7 give the suffix
		// -03-07 after the year.
		tvFirstDate.setText(new StringBuilder().append(startYear).append("-").append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-").append((startDay < 10 ? "0" + startDay : startDay)));
	}

	private void initEndDate() {
		Date date = new Date();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH);
		endDay = calendar.get(Calendar.DAY_OF_MONTH);
		updateEndDateText();
	}

	final void showEndDatePicker() {
		// Same lazy creation and re-sync as the start date picker, applied to the consultation
		// date fields.
		if (endDatePicker == null) {
			endDatePicker = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
		}
		endDatePicker.updateDate(endYear, endMonth, endDay);
		endDatePicker.show();
	}

	final void updateEndDateText() {
		tvConsultationDate.setText(new StringBuilder().append(endYear).append("-").append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-").append((endDay < 10 ? "0" + endDay : endDay)));
	}

}
