package com.fenvorio.neurology.view.datedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.HapticFeedbackConstants;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三列的选择日期对话框（support-v4 DialogFragment）。
 * 确定后回调OnDateSetListener(对话框, 年, 月(0-11), 日)。
 */
public class DatePickerDialog2 extends DialogFragment {

	/**
	 * Not saved in the bundle; after recreation onCreate looks it up again from the target
	 * fragment or the activity.
	 */
	private OnDateSetListener listener;
	private int year;
	/** 月份从0开始，同Calendar.MONTH */
	private int month;
	private int day;
	/** 滚动时是否震动反馈 */
	private boolean vibrate;
	private int minYear = 1900;
	private int maxYear = 2100;
	/** 是否循环滚动 */
	private boolean cyclic = true;

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;

	public static DatePickerDialog2 newInstance(OnDateSetListener listener, int year, int month,
			int day, boolean vibrate) {
		DatePickerDialog2 dialog = new DatePickerDialog2();
		dialog.init(listener, year, month, day, vibrate);
		return dialog;
	}

	/** 设置监听和初始日期（月份从0开始） */
	public void init(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
		this.listener = listener;
		this.year = year;
		this.month = month;
		this.day = day;
		this.vibrate = vibrate;
	}

	/** 可选的年份范围 */
	public void setYearRange(int minYear, int maxYear) {
		this.minYear = minYear;
		this.maxYear = maxYear;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			year = savedInstanceState.getInt("year", year);
			month = savedInstanceState.getInt("month", month);
			day = savedInstanceState.getInt("day", day);
			vibrate = savedInstanceState.getBoolean("vibrate", vibrate);
			minYear = savedInstanceState.getInt("minYear", minYear);
			maxYear = savedInstanceState.getInt("maxYear", maxYear);
			cyclic = savedInstanceState.getBoolean("cyclic", cyclic);
		}
		// A listener passed to init wins; the lookup runs only when none was given.
		if (listener == null) {
			if (getTargetFragment() instanceof OnDateSetListener) {
				listener = (OnDateSetListener) getTargetFragment();
			} else if (getActivity() instanceof OnDateSetListener) {
				listener = (OnDateSetListener) getActivity();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reads the pickers, so a scrolled but unconfirmed date survives recreation. The picker
		// shows months 1-12, while the field and bundle keep 0-11.
		outState.putInt("year", yearPicker != null ? yearPicker.getValue() : year);
		outState.putInt("month", monthPicker != null ? monthPicker.getValue() - 1 : month);
		outState.putInt("day", dayPicker != null ? dayPicker.getValue() : day);
		outState.putBoolean("vibrate", vibrate);
		outState.putInt("minYear", minYear);
		outState.putInt("maxYear", maxYear);
		outState.putBoolean("cyclic", cyclic);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Clamp the year into the range so the picker starts inside it.
		yearPicker = newPicker(minYear, maxYear, Math.max(minYear, Math.min(year, maxYear)));
		monthPicker = newPicker(1, 12, month + 1);
		// Starts at 1-31; updateDayRange then narrows the maximum to the real month length.
		dayPicker = newPicker(1, 31, day);
		updateDayRange();
		NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (vibrate) {
					picker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				}
				// Only year and month change the month length.
				if (picker != dayPicker) {
					updateDayRange();
				}
			}
		};
		yearPicker.setOnValueChangedListener(changeListener);
		monthPicker.setOnValueChangedListener(changeListener);
		dayPicker.setOnValueChangedListener(changeListener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		layout.addView(yearPicker, params);
		layout.addView(monthPicker, new LinearLayout.LayoutParams(params));
		layout.addView(dayPicker, new LinearLayout.LayoutParams(params));

		return new AlertDialog.Builder(getActivity())
				.setTitle("选择日期")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Written back so the fields and onSaveInstanceState match the confirmed
						// date.
						year = yearPicker.getValue();
						month = monthPicker.getValue() - 1;
						day = dayPicker.getValue();
						if (listener != null) {
							listener.onDateSet(DatePickerDialog2.this, year, month, day);
						}
					}
				})
				.setNegativeButton("取消", null)
				.create();
	}

	private NumberPicker newPicker(int min, int max, int value) {
		NumberPicker picker = new NumberPicker(getActivity());
		// Blocks the picker's text field so it cannot open the keyboard; values change only by
		// scrolling.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		picker.setWrapSelectorWheel(cyclic);
		return picker;
	}

	/** 按所选年月调整日的最大值（如2月） */
	private void updateDayRange() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Day fixed to 1 and other fields cleared so only year and month decide the result.
		// Example: February 2024 gives 29, February 2023 gives 28.
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		// NumberPicker pulls a too-large value down, so day 31 becomes 30 when April is picked.
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		// setMaxValue can reset wrapping, so cyclic is applied again.
		dayPicker.setWrapSelectorWheel(cyclic);
	}

	/** 选定日期的回调，月份从0开始 */
	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog2 datePickerDialog, int year, int month, int day);
	}
}
