/*
 * Edits the doctor's consultation settings: an on/off switch, a price picked from a spinner, a
 * maximum consultation count and a daily begin/end time. initViews reads the current values from
 * the application's doctor object, then fills the time labels, the price spinner and the switch
 * state, in that order. The fields consultFlag, selectedPrice and the hour/minute pairs are shared
 * state: listeners and time pickers update them, and the save click reads them. Saving sends the
 * values through UpdateConsultTask2, and ConsultSettingCallback receives the same values.
 */
package com.fenvorio.neurology.activity;

import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.UpdateConsultTask2;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 设置会诊金额界面
 */
public class SetPiceActivity extends BaseActivity implements OnClickListener {
	/**
	 * Its options come from the comma-separated rangeConsultPrice, or a single "0" when that is
	 * empty.
	 */
	private Spinner priceSpinner;// 会诊金额下拉框
	private EditText maxEditText;// 最大会诊次数
	private ImageView switchView;// 开关底
	private ImageView switchKnob;// 开关钮
	private Button patientButton;// 保存按钮
	private TextView titleView;// 标题栏文字
	ImageView backView;// 标题栏返回按钮
	private TimePickerDialog beginPickerDialog;
	private TimePickerDialog endPickerDialog;

	private String consultPrice;
	private String consultTotal;
	private String consultBeginTime;
	private String consultEndTime;

	TextView beginTimeView;
	TextView endTimeView;
	/**
	 * Loaded from the doctor and flipped by the knob click. It decides whether updateSwitch
	 * enables the inputs and whether saving sends real values or blanks.
	 */
	boolean consultFlag = false;// 是否开启会诊标志
	/**
	 * Starts at "0". initPriceSpinner overwrites it when the stored price matches an option, the
	 * spinner listener overwrites it on every selection, and saving with the switch off forces it
	 * back to "0".
	 */
	String selectedPrice = "0";
	private String rangeConsultPrice;

	/**
	 * These seed the time pickers. initTimes sets them first, and each onTimeSet callback replaces
	 * them.
	 */
	int beginHour, beginMinute;
	int endHour, endMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pice);
		initViews();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.set_pic_manage);
		backView.setOnClickListener(backListener);
		backView.setVisibility(View.VISIBLE);
		switchView = (ImageView) findViewById(R.id.setpice_iv_right);
		switchKnob = (ImageView) findViewById(R.id.setpice_iv_liettle_white);
		maxEditText = (EditText) findViewById(R.id.setpice_et_max);
		beginTimeView = (TextView) findViewById(R.id.setpice_tv_begintime);
		endTimeView = (TextView) findViewById(R.id.setpice_tv_endtime);
		priceSpinner = (Spinner) findViewById(R.id.setpic_spinner);
		patientButton = (Button) findViewById(R.id.setpice_bt_patient);
		switchView.setOnClickListener(this);
		switchKnob.setOnClickListener(this);
		patientButton.setOnClickListener(this);
		beginTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		// The stored values must be copied into fields before initTimes, initPriceSpinner and
		// updateSwitch run, because those three read the fields.
		consultFlag = EconApplication.getInstance().getDoctor().isConsultFlag();
		consultPrice = EconApplication.getInstance().getDoctor()
				.getConsultPrice();
		consultTotal = EconApplication.getInstance().getDoctor()
				.getConsultTotal();
		consultBeginTime = EconApplication.getInstance().getDoctor()
				.getConsultBeginTime();
		consultEndTime = EconApplication.getInstance().getDoctor()
				.getConsultEndTime();
		rangeConsultPrice = EconApplication.getInstance().getDoctor()
				.getRangeConsultPrice();
		// updateSwitch runs last, so its clickable or locked state is applied after the spinner
		// already has its adapter.
		initTimes();
		initPriceSpinner();
		updateSwitch();
	}

	private void initTimes() {
		// Only the begin time is checked for emptiness. When it is present, both stored strings
		// are split on ':' into hour and minute, so "09:30" gives 9 and 30.
		if (TextUtils.isEmpty(consultBeginTime)) {
			beginHour = 8;
			beginMinute = 0;
			endHour = 20;
			endMinute = 0;
			// Values below 10 get a leading zero, so the defaults display as "08:00" and "20:00".
			// The concatenation turns both the padded text and the bare int into a string.
			String begin = (beginHour < 10 ? "0" + beginHour : beginHour) + ":"
					+ (beginMinute < 10 ? "0" + beginMinute : beginMinute);
			String end = (endHour < 10 ? "0" + endHour : endHour) + ":"
					+ (endMinute < 10 ? "0" + endMinute : endMinute);
			beginTimeView.setText(begin);
			endTimeView.setText(end);
		} else {
			String[] bt = consultBeginTime.split(":");
			String[] et = consultEndTime.split(":");
			beginHour = Integer.parseInt(bt[0]);
			beginMinute = Integer.parseInt(bt[1]);
			endHour = Integer.parseInt(et[0]);
			endMinute = Integer.parseInt(et[1]);
			beginTimeView.setText(consultBeginTime);
			endTimeView.setText(consultEndTime);
		}

	}

	// 初始化会诊金下拉选
	private void initPriceSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_text);
		adapter.setDropDownViewResource(R.layout.spinner_dropdownview);
		int index = 0;
		// For example, "0,50,100" adds three options. If the doctor's price is "50", index becomes
		// 1 and selectedPrice becomes "50". If several options match, the last one wins. If none
		// matches, index stays 0.
		if (!TextUtils.isEmpty(rangeConsultPrice)) {// 换换成范围值
			String[] priceArray = rangeConsultPrice.split(",");
			for (int i = 0; i < priceArray.length; i++) {
				adapter.add(priceArray[i]);
				if (priceArray[i].equals(EconApplication.getInstance()
						.getDoctor().getConsultPrice())) {
					selectedPrice = priceArray[i];
					index = i;
				}
			}
		} else {
			// With no range configured, "0" is the only option and the only price that can be
			// sent.
			adapter.add("0");
			selectedPrice = "0";
		}
		priceSpinner.setAdapter(adapter);
		priceSpinner.setSelection(index, true);
		// Keeps selectedPrice equal to the text of whichever item is chosen, so the save click
		// reads the current choice.
		priceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPrice = parent.getAdapter().getItem(position)
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setpice_iv_liettle_white:// 开关切换
			// Flips the flag, then redraws the switch and enables or locks the inputs to match it.
			consultFlag = !consultFlag;
			updateSwitch();
			break;
		case R.id.setpice_tv_begintime:
			showBeginPicker();
			break;
		case R.id.setpice_tv_endtime:
			showEndPicker();
			break;
		case R.id.setpice_bt_patient:// 保存设置
			String max = maxEditText.getText().toString();
			String bt = beginTimeView.getText().toString();
			String et = endTimeView.getText().toString();

			// A count is required only while consultations are on. With the switch off, an empty
			// field is accepted.
			if (consultFlag && TextUtils.isEmpty(max)) {
				// 开启会诊时必须填写咨询次数
				DialogUtils.showToast(getApplicationContext(), "请输入咨询次数");
				return;
			}
			String flag = "";
			// The flag is sent as the text "true" or "false". In the off case the price becomes
			// "0" and the count and both times are emptied, so turning consultations off submits
			// blanks rather than the values still on screen.
			if (consultFlag) {
				flag = "true";
			} else {
				flag = "false";
				selectedPrice = "0";
				max = "";
				bt = "";
				et = "";
			}
			submitSettings(selectedPrice, max, bt, et, flag);

		}
	}

	/**
	 * 提交会诊信息
	 * 
	 * @param price
	 * @param max
	 * @param bt
	 * @param et
	 * @param flag
	 */
	private void submitSettings(String price, String max, String bt, String et,
			String flag) {
		// The task receives the flag first and then price, count, begin time and end time. The
		// callback receives the same values without the flag.
		UpdateConsultTask2 task = new UpdateConsultTask2(this, flag, price,
				max, bt, et);
		task.setListener(new ConsultSettingCallback(this, price, max, bt, et));
		task.execute();
	}

	// 开关切换
	private void updateSwitch() {
		// When on, the knob is aligned to the right edge of the track and the count field is
		// refilled from consultTotal, defaulting to "10". The field becomes editable, and the
		// spinner and time labels become clickable. When off, the knob is aligned left and
		// everything is locked.
		if (consultFlag) {
			switchView.setBackgroundResource(R.drawable.switch_bg_green);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.setpice_iv_right);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.setpice_iv_right);
			switchKnob.setLayoutParams(params);
			enableInput(maxEditText);
			if (!TextUtils.isEmpty(consultTotal)) {
				maxEditText.setText(consultTotal);
			} else {
				// The default is also stored in consultTotal, so later toggles refill the field
				// with "10" instead of leaving it empty.
				consultTotal = "10";
				maxEditText.setText(consultTotal);
			}

			priceSpinner.setClickable(true);
			beginTimeView.setClickable(true);
			endTimeView.setClickable(true);
		} else {
			switchView.setBackgroundResource(R.drawable.switch_bg_gray);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.setpice_iv_right);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.setpice_iv_right);
			switchKnob.setLayoutParams(params);
			// Clearing the field here means toggling back on shows consultTotal, not whatever the
			// user had typed.
			maxEditText.setText("");
			disableInput(maxEditText);
			priceSpinner.setClickable(false);
			beginTimeView.setClickable(false);
			endTimeView.setClickable(false);
		}

	}

	// 返回
	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 使输入框不可输入
	 * 
	 * @param editText
	 */
	private void disableInput(EditText editText) {
		editText.setCursorVisible(false);
		editText.clearFocus();
		// TYPE_NULL stops the keyboard from entering text into the field, along with the hidden
		// cursor and the dropped focus.
		editText.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * 使输入框可输入
	 * 
	 * @param editText
	 */
	private void enableInput(EditText editText) {
		editText.setCursorVisible(true);
		editText.requestFocus();
		// Only digits can be typed, so the count sent is numeric text or empty.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Opens a 24-hour dialog seeded with the current begin time. Choosing 7:05 sets beginHour to 7
	 * and beginMinute to 5 and shows "07:05", in the same padded format as initTimes.
	 */
	public void showBeginPicker() {
		beginPickerDialog = new TimePickerDialog(this,
				new OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						beginHour = hourOfDay;
						beginMinute = minute;
						String time = (beginHour < 10 ? "0" + beginHour
								: beginHour)
								+ ":"
								+ (beginMinute < 10 ? "0" + beginMinute
										: beginMinute);
						beginTimeView.setText(time);
					}
				}, beginHour, beginMinute, true);
		beginPickerDialog.updateTime(beginHour, beginMinute);
		beginPickerDialog.show();
	}

	/**
	 * Same flow as showBeginPicker, applied to the end hour, end minute and end label.
	 */
	public void showEndPicker() {
		endPickerDialog = new TimePickerDialog(this, new OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				endHour = hourOfDay;
				endMinute = minute;
				String time = (endHour < 10 ? "0" + endHour : endHour) + ":"
						+ (endMinute < 10 ? "0" + endMinute : endMinute);
				endTimeView.setText(time);
			}
		}, endHour, endMinute, true);
		endPickerDialog.updateTime(endHour, endMinute);
		endPickerDialog.show();
	}

}
