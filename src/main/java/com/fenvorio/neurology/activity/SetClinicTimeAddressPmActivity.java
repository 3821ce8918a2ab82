/*
 * Pm counterpart of the morning slot editor. It reads the same extras, uses the same layout and
 * shares hour and minute state between setTimeText and two TimePickerDialogs. Clicks on back,
 * save, delete and both time fields go to one PmClickListener. The delete button is shown only for
 * the "update" action, and a blank time defaults to an afternoon range.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

public class SetClinicTimeAddressPmActivity extends BaseActivity {
	private java.lang.String time, allAddress;
	private java.lang.String address, amPm;
	Button saveButton, deleteButton;
	TextView beginTimeView, endTimeView;
	EditText addressEdit, detailAddressEdit;
	int position;
	private TextView titleText;
	ImageView backButton;
	private TimePickerDialog startTimeDialog, endTimeDialog;

	java.lang.String clinicId, action;

	/**
	 * Start and end of the range. The pickers open on these values. They remain 0 when the passed
	 * time has no "-" separator.
	 */
	int startHour, startMinute, endHour, endMinute;

	private View.OnClickListener clickListener = new PmClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_clinic_timeitem);
		clinicId = getIntent().getStringExtra("id");
		amPm = getIntent().getStringExtra("ampm");
		position = getIntent().getIntExtra("position",
				0);
		time = getIntent().getStringExtra("time");
		address = getIntent().getStringExtra("adress");
		allAddress = getIntent().getStringExtra("alladress");
		action = getIntent().getStringExtra(
				"TODO");
		initView();
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.set_tv_clinic_time_item);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		beginTimeView = (TextView) findViewById(R.id.set_tv_begintime);
		endTimeView = (TextView) findViewById(R.id.set_tv_endtime);
		addressEdit = (EditText) findViewById(R.id.clinic_et_TAadress);
		detailAddressEdit = (EditText) findViewById(R.id.clinic_et_TAdeltal_adress);
		saveButton = (Button) findViewById(R.id.clinic_bt_TA);
		deleteButton = (Button) findViewById(R.id.clinic_bt_DL);
		if ("update".equals(action)) {
			deleteButton.setVisibility(View.VISIBLE);
		}

		deleteButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		beginTimeView.setOnClickListener(clickListener);
		endTimeView.setOnClickListener(clickListener);

		// A blank short address falls back to the doctor's hospital name. A blank detail address
		// leaves the field as the layout sets it.
		if (!TextUtils.isEmpty(address)) {
			addressEdit.setText(address);
		} else {
			addressEdit.setText(EconApplication.getInstance().getDoctor()
					.getHospitalName());
		}
		if (!TextUtils.isEmpty(allAddress)) {
			detailAddressEdit.setText(allAddress);
		}
		setTimeText();
	}

	/**
	 * 设置开始 和结束时间 默认
	 */
	private void setTimeText() {
		// The afternoon default is 12:00 to 20:00. Because 12 and 20 are at least 10, they are
		// printed without padding, and minute 0 becomes "00".
		if (TextUtils.isEmpty(time)) {
			startHour = 12;
			startMinute = 0;
			endHour = 20;
			endMinute = 0;
			java.lang.String startTime = (startHour < 10 ? "0" + startHour : startHour)
					+ ":"
					+ (startMinute < 10 ? "0" + startMinute : startMinute);
			java.lang.String endTime = (endHour < 10 ? "0" + endHour : endHour) + ":"
					+ (endMinute < 10 ? "0" + endMinute : endMinute);
			beginTimeView.setText(startTime);
			endTimeView.setText(endTime);
		} else if (time.contains("-")) {
			java.lang.String[] times = time.split("-");
			java.lang.String begincount = times[0].trim();
			java.lang.String endcount = times[1].trim();
			beginTimeView.setText(begincount);
			endTimeView.setText(endcount);
			java.lang.String[] bcount = begincount.split(":");
			java.lang.String[] ecount = endcount.split(":");
			startHour = Integer.parseInt(bcount[0]);
			startMinute = Integer.parseInt(bcount[1]);
			endHour = Integer.parseInt(ecount[0]);
			endMinute = Integer.parseInt(ecount[1]);
		}

	}

	@Override
	protected void initDialog() {

	}

	public void showStartTimePicker() {
		// Creates a new 12-hour dialog on every tap, seeded from the current start values.
		startTimeDialog = new TimePickerDialog(this, new PmStartTimeListener(
				this), startHour, startMinute, false);
		startTimeDialog.updateTime(startHour, startMinute);
		startTimeDialog.show();
	}

	public void showEndTimePicker() {
		endTimeDialog = new TimePickerDialog(this, new PmEndTimeListener(this),
				endHour, endMinute, false);
		endTimeDialog.updateTime(endHour, endMinute);
		endTimeDialog.show();
	}

	@Override
	public void initData() {

	}

}
