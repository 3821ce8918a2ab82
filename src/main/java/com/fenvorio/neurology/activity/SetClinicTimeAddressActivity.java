/*
 * Shows the doctor's clinic time and address rows and keeps them current. Each onResume starts
 * DoctorVisitListTask, whose callback gets this activity and fills timeList through the shared
 * ClinicTimeAdapter. The back button and the selector checkbox share one click listener. When an
 * edit screen returns with result code 1, the matching row is changed in place and the list is
 * redrawn without a reload.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ClinicTimeAdapter;
import com.fenvorio.neurology.bean.ClinicTimeAddressBean;
import com.fenvorio.neurology.task.DoctorVisitListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生出诊时间
 */
public class SetClinicTimeAddressActivity extends BaseActivity {
	CheckBox selectorCheckBox;
	private ListView timeListView;
	ClinicTimeAdapter timeAdapter;
	List<ClinicTimeAddressBean> timeList;
	private TextView titleText;
	ImageView backButton;
	/**
	 * Built when the field is initialised, before onCreate, so initView can attach it to both the
	 * back button and the checkbox.
	 */
	private View.OnClickListener clickListener = new ClinicAddressClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_clinic_time);
		initView();
	}

	/**
	 * 展示数据以及刷新数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The list is reloaded on every resume, including the first one after onCreate.
		loadData();
	}

	/**
	 * 展示医生出诊时间
	 */
	protected void loadData() {
		DoctorVisitListTask task = new DoctorVisitListTask(this);
		task.setListener(new ClinicAddressLoadCallback(this));
		task.execute();
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText(getString(R.string.set_tv_clinic_time));
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		selectorCheckBox = (CheckBox) findViewById(R.id.setclinic_cb_selector);
		timeListView = (ListView) findViewById(R.id.setclinic_lv_time);
		selectorCheckBox.setOnClickListener(clickListener);
		timeList = new ArrayList<ClinicTimeAddressBean>();
		timeAdapter = new ClinicTimeAdapter(this, timeList);

		timeListView.setAdapter(timeAdapter);
	}

	/**
	 * The extras are read with the same keys the edit screens receive, including the spellings
	 * "adress" and "alladress".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 编辑出诊时间返回后，更新对应的列表项 */
		if (resultCode == 1) {
			java.lang.String ampm = data.getStringExtra("ampm");
			// A missing position falls back to 0, so the first row would be changed. timeList.get
			// throws if the list is shorter than position + 1.
			int position = data.getIntExtra("position",
					0);
			java.lang.String time = data.getStringExtra("time");
			java.lang.String address = data
					.getStringExtra("adress");
			java.lang.String allAddress = data
					.getStringExtra("alladress");
			ClinicTimeAddressBean clinicTime = timeList.get(position);
			// "am" writes the morning fields and "pm" writes the afternoon fields. Both branches
			// set the am and pm markers. Any other value changes nothing, but the adapter is still
			// notified.
			if ("am".equals(ampm)) {
				clinicTime.setMorning("am");
				clinicTime.setAfternoon("pm");
				clinicTime.setMorning_time(time);
				clinicTime.setMorning_address(address);
				clinicTime.setMorning_detail_address(allAddress);
			} else if ("pm".equals(ampm)) {
				clinicTime.setMorning("am");
				clinicTime.setAfternoon("pm");
				clinicTime.setAfternoon_time(time);
				clinicTime.setAfternoon_address(address);
				clinicTime.setAfternoon_detail_address(allAddress);
			}

			timeAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void initData() {

	}

	@Override
	protected void initDialog() {
	}
}
