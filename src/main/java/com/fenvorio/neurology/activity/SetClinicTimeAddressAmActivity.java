/*
 * Edits one morning clinic slot: start and end time, short address and detail address. onCreate
 * reads the slot from the Intent extras before initView, because initView and setTimeText use them
 * to fill the form. The hour and minute fields are shared state: setTimeText seeds them and both
 * TimePickerDialogs open on them. A delete button appears only when the action extra is "update".
 * All clicks go to one SetClinicTimeAddressAmClickListener.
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

/**
 * 医生上午出诊时间修改
 */
public class SetClinicTimeAddressAmActivity extends BaseActivity {

	/**
	 * 出诊时间，详细地址
	 */
	private java.lang.String time, allAddress;

	/**
	 * 简要地址，上午还是下午
	 */
	private java.lang.String address, amPm;

	/** 保存按钮,删除按钮,开始时间选择,结束时间选择,地址,详细地址,listView的项的位置 */
	Button saveButton, deleteButton;
	/**
	 * Plain TextViews show the times. A tap opens a time picker instead of the keyboard.
	 */
	TextView beginTimeView, endTimeView;
	EditText addressEdit, detailAddressEdit;

	int position;

	/** 头部的title */
	private TextView titleText;

	/** 头部的回退按钮 */
	ImageView backButton;

	/** 开始和结束时间的dialog */
	private TimePickerDialog startTimeDialog, endTimeDialog;

	java.lang.String clinicId, action;

	/**
	 * Seed values for the time pickers. They stay 0 if the passed time is non-empty but has no
	 * "-".
	 */
	int startHour, startMinute, endHour, endMinute;

	private View.OnClickListener clickListener = new SetClinicTimeAddressAmClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_clinic_timeitem);
		// Without a "position" extra the slot is treated as row 0.
		clinicId = getIntent().getStringExtra("id");
		amPm = getIntent().getStringExtra("ampm");
		position = getIntent().getIntExtra("position",
				0);

		/** 出诊时间 */
		time = getIntent().getStringExtra("time");
		/** 出诊简要地址 */
		address = getIntent().getStringExtra("adress");
		/** 详细地址 */
		allAddress = getIntent().getStringExtra("alladress");
		/** 是否是添加或更新 */
		action = getIntent().getStringExtra(
				"TODO");
		initView();
	}

	/**
	 * 初始化界面
	 */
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
		// For any other action, or none, the delete button keeps its layout visibility.
		if ("update".equals(action)) {
			deleteButton.setVisibility(View.VISIBLE);
		}

		saveButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		beginTimeView.setOnClickListener(clickListener);
		endTimeView.setOnClickListener(clickListener);

		// An empty or missing short address is replaced by the hospital name of the current
		// doctor.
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
		// With no time given, the slot defaults to 08:00–12:00. Each part below 10 gets a leading
		// "0", so hour 8 and minute 0 give "08:00".
		if (TextUtils.isEmpty(time)) {
			startHour = 8;
			startMinute = 0;
			endHour = 12;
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

	/**
	 * 显示TimePickerDialog的开始时间
	 */
	public void showStartTimePicker() {
		// The false argument selects the 12-hour picker. The listener gets this activity so it can
		// write the chosen time back.
		startTimeDialog = new TimePickerDialog(this, new AmStartTimeListener(
				this), startHour, startMinute, false);
		startTimeDialog.updateTime(startHour, startMinute);
		startTimeDialog.show();
	}

	/**
	 * 显示TimePickerDialog的结束时间
	 */
	public void showEndTimePicker() {
		// The end picker opens on the end hour and minute and reports to its own listener,
		// separate from the start picker.
		endTimeDialog = new TimePickerDialog(this, new AmEndTimeListener(this),
				endHour, endMinute, false);
		endTimeDialog.updateTime(endHour, endMinute);
		endTimeDialog.show();
	}

	@Override
	public void initData() {

	}

}
