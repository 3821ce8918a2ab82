/*
 * A long press on a template row toggles that template's shwo flag and redraws the list, so the
 * adapter can show or hide per-row controls.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Mould;

class MouldItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final SetMouldActivity activity;
	
	MouldItemLongClickListener(SetMouldActivity paramActivity)
	{
		
		this.activity=paramActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Mould localMould = activity.mouldList.get(paramInt);
		localMould.setShwo(!localMould.isShwo());
		activity.mouldAdapter.notifyDataSetChanged();
		// Returning true consumes the long press, so the normal item click does not also fire.
		return true;
	}
}
