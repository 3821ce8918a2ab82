/*
 * Opens the afternoon clinic-slot editor for one row of ClinicTimeAdapter and passes it the slot
 * values that the row held when it was bound.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.activity.SetClinicTimeAddressPmActivity;

class AfternoonClickListener implements View.OnClickListener
{

	private final int position;
	private final String afternoonTime;
	private final String afternoonAddress;
	private final String id;
	private final String allAddress;
	final ClinicTimeAdapter adapter;

	/**
	 * Captures the slot's values at bind time, so a click sends what the row showed rather than
	 * whatever the list holds later.
	 */
	AfternoonClickListener(ClinicTimeAdapter clinicTimeAdapter, int position,
			final String afternoonTime, final String afternoonAddress, final String id,
			final String allAddress)
	{
		super();
		adapter = clinicTimeAdapter;
		this.position = position;
		this.afternoonTime = afternoonTime;
		this.afternoonAddress = afternoonAddress;
		this.id = id;
		this.allAddress = allAddress;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, SetClinicTimeAddressPmActivity.class);
		intent.putExtra("ampm", "pm");
		intent.putExtra("position", position);
		// When both time and address are empty, no slot exists yet, so the editor starts in "save"
		// mode with blank fields and no id. Otherwise it gets the existing values and the id in
		// "update" mode.
		if (TextUtils.isEmpty(afternoonTime) && TextUtils.isEmpty(afternoonAddress))
		{
			intent.putExtra("time", "");
			intent.putExtra("adress", "");
			intent.putExtra("alladress", "");
			intent.putExtra("TODO", "save");
			adapter.activity.startActivityForResult(intent, 0);
		}
		else
		{
			intent.putExtra("time", afternoonTime);
			intent.putExtra("adress", afternoonAddress);
			intent.putExtra("alladress", allAddress);
			intent.putExtra("id", id);
			intent.putExtra("TODO", "update");
			adapter.activity.startActivityForResult(intent, 0);

		}
	}

}
