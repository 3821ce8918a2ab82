/*
 * Binds a weekly clinic schedule to a list, with one row per ClinicTimeAddressBean. Each row shows
 * a weekday label plus a morning slot and an afternoon slot. Each slot is drawn either as an empty
 * gray placeholder or as a white panel with time, address and detail address. getView attaches a
 * MorningClickListener and an AfternoonClickListener to the two slot panels. The listeners read
 * the shared activity field to launch the editor screens, and the editors' results come back to
 * that activity.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ClinicTimeAddressBean;

import java.util.List;

public class ClinicTimeAdapter extends BaseAdapter
{
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Activity activity;
	private List<ClinicTimeAddressBean> clinicTimes;

	public ClinicTimeAdapter(Activity activity, List<ClinicTimeAddressBean> clinicTimes)
	{
		this.activity = activity;
		// The same list object is held, not a copy, so edits to it appear after
		// notifyDataSetChanged.
		this.clinicTimes = clinicTimes;
	}

	@Override
	public int getCount()
	{
		return clinicTimes.size();
	}

	@Override
	public Object getItem(int position)
	{
		return clinicTimes.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is ignored. Each branch below
		// therefore starts from the layout's default visibility and background, not from a
		// recycled row's state.
		View view = View.inflate(activity, R.layout.list_item_clinictime, null);
		RelativeLayout clinic_rl_morning = (RelativeLayout) view.findViewById(R.id.clinic_rl_morning);
		RelativeLayout clinic_rl_afternoon = (RelativeLayout) view.findViewById(R.id.clinic_rl_afternoon);
		RelativeLayout rl_morning = (RelativeLayout) view.findViewById(R.id.rl_morning);
		RelativeLayout rl_afternoon = (RelativeLayout) view.findViewById(R.id.rl_afternoon);
		final TextView tv_week = (TextView) view.findViewById(R.id.clinic_tv_week);
		TextView tv_morning_center = (TextView) view.findViewById(R.id.morning_center);
		TextView tv_morning_time = (TextView) view.findViewById(R.id.morning_time);
		TextView tv_morning_address = (TextView) view.findViewById(R.id.morning_address);
		TextView tv_morning_detail_address = (TextView) view.findViewById(R.id.morning_detail_address);
		TextView tv_afternoon_center = (TextView) view.findViewById(R.id.afternoon_center);
		TextView tv_afternoon_time = (TextView) view.findViewById(R.id.afternoon_time);
		TextView tv_afternoon_address = (TextView) view.findViewById(R.id.afternoon_address);
		TextView tv_afternoon_detail_address = (TextView) view.findViewById(R.id.afternoon_deiatl_address);

		ClinicTimeAddressBean clinicTimeAddressBean = clinicTimes.get(position);
		final String morning_id = clinicTimeAddressBean.getAmid();
		final String afternoon_id = clinicTimeAddressBean.getPmid();
		String week = clinicTimeAddressBean.getWeek();
		String morning = clinicTimeAddressBean.getMorning();
		String afternoon = clinicTimeAddressBean.getAfternoon();
		final String morning_time = clinicTimeAddressBean.getMorning_time();

		final String morning_address = clinicTimeAddressBean.getMorning_address();

		final String morning_detail_address = clinicTimeAddressBean.getMorning_detail_address();
		final String afternoon_time = clinicTimeAddressBean.getAfternoon_time();

		final String afternoon_address = clinicTimeAddressBean.getAfternoon_address();

		final String afternoon_detail_address = clinicTimeAddressBean.getAfternoon_detail_address();

		// Week codes "0" to "6" map to Sunday through Saturday. Any other value, including null,
		// leaves the label as inflated.
		if (TextUtils.equals("0", week))
		{
			tv_week.setText("星期日");
		}
		else if (TextUtils.equals("1", week))
		{
			tv_week.setText("星期一");
		}
		else if (TextUtils.equals("2", week))
		{
			tv_week.setText("星期二");
		}
		else if (TextUtils.equals("3", week))
		{
			tv_week.setText("星期三");
		}
		else if (TextUtils.equals("4", week))
		{
			tv_week.setText("星期四");
		}
		else if (TextUtils.equals("5", week))
		{
			tv_week.setText("星期五");
		}
		else if (TextUtils.equals("6", week))
		{
			tv_week.setText("星期六");
		}

		// The morning slot is styled only when the bean marks it "am"; otherwise the panel keeps
		// its layout defaults. An unset slot (both time and address empty) shows the centered
		// placeholder on gray. A set slot hides the placeholder and fills the three texts on
		// white.
		if ("am".equals(morning))
		{
			if (TextUtils.isEmpty(morning_time) && TextUtils.isEmpty(morning_address))
			{
				tv_morning_center.setVisibility(View.VISIBLE);
				rl_morning.setVisibility(View.INVISIBLE);
				clinic_rl_morning.setBackgroundResource(R.color.view_check_gray);
			}
			else
			{
				clinic_rl_morning.setBackgroundResource(R.color.witer);
				tv_morning_center.setVisibility(View.INVISIBLE);
				rl_morning.setVisibility(View.VISIBLE);
				tv_morning_time.setText(morning_time);
				tv_morning_address.setText(morning_address);
				tv_morning_detail_address.setText(morning_detail_address);
			}
		}
		// The afternoon slot follows the same rule, keyed on "pm".
		if ("pm".equals(afternoon))
		{
			if (TextUtils.isEmpty(afternoon_time) && TextUtils.isEmpty(afternoon_address))
			{
				tv_afternoon_center.setVisibility(View.VISIBLE);
				rl_afternoon.setVisibility(View.INVISIBLE);
				clinic_rl_afternoon.setBackgroundResource(R.color.view_check_gray);
			}
			else
			{
				clinic_rl_afternoon.setBackgroundResource(R.color.witer);
				tv_afternoon_center.setVisibility(View.INVISIBLE);
				rl_afternoon.setVisibility(View.VISIBLE);
				tv_afternoon_time.setText(afternoon_time);
				tv_afternoon_address.setText(afternoon_address);
				tv_afternoon_detail_address.setText(afternoon_detail_address);
			}
		}

		// Listeners are attached whether or not the slot was styled, and each one takes the row's
		// values as they are at this moment.
		clinic_rl_morning.setOnClickListener(new MorningClickListener(this, position,
				morning_time, morning_address, morning_id, morning_detail_address));
		clinic_rl_afternoon.setOnClickListener(new AfternoonClickListener(this, position,
				afternoon_time, afternoon_address, afternoon_id, afternoon_detail_address));
		return view;
	}

}
