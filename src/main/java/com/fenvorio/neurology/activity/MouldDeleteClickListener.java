/*
 * Delete button inside a template row. It passes the row's template id and its position to the
 * activity.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.bean.Mould;

class MouldDeleteClickListener implements View.OnClickListener {
	private final Mould mould;
	private final int position;
	final SetMouldActivity.MouldAdapter adapter;
	
	MouldDeleteClickListener(SetMouldActivity.MouldAdapter paramMouldAdapter,Mould paramMould, int paramInt)
	{
		this.adapter=paramMouldAdapter;
		this.mould = paramMould;
		// The position is the one the row had when its view was bound, and it is later used to
		// remove that entry from the list.
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		adapter.activity.saveMould(mould.getId(), position);
	}
}
