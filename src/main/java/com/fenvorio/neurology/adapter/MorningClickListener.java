/*
 * Morning counterpart of the afternoon listener: tapping a row's morning slot opens the am editor
 * screen with that slot's stored values.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.activity.SetClinicTimeAddressAmActivity;

class MorningClickListener implements View.OnClickListener
{

	private final int position;
	private final String morningTime;
	private final String morningAddress;
	private final String id;
	private final String allAddress;
	final ClinicTimeAdapter adapter;

	/**
	 * All values are fixed when ClinicTimeAdapter binds the row, and position is passed on as the
	 * "position" extra.
	 */
	MorningClickListener(ClinicTimeAdapter clinicTimeAdapter, int position,
			final String morningTime, final String morningAddress, final String id,
			final String allAddress)
	{
		super();
		adapter = clinicTimeAdapter;
		this.position = position;
		this.morningTime = morningTime;
		this.morningAddress = morningAddress;
		this.id = id;
		this.allAddress = allAddress;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, SetClinicTimeAddressAmActivity.class);
		intent.putExtra("ampm", "am");
		intent.putExtra("position", position);
		// A slot counts as unset only when both time and address are empty. In that case the
		// editor gets blank fields, no id and "save"; otherwise it gets the stored values, the id
		// and "update". Request code 0 is used on the adapter's activity.
		if (TextUtils.isEmpty(morningTime) && TextUtils.isEmpty(morningAddress))
		{
			intent.putExtra("time", "");
			intent.putExtra("adress", "");
			intent.putExtra("alladress", "");
			intent.putExtra("TODO", "save");
			adapter.activity.startActivityForResult(intent, 0);
		}
		else
		{
			intent.putExtra("id", id);
			intent.putExtra("time", morningTime);
			intent.putExtra("adress", morningAddress);
			intent.putExtra("alladress", allAddress);
			intent.putExtra("TODO", "update");
			adapter.activity.startActivityForResult(intent, 0);

		}
	}

}
