/*
 * Toggles the show flag of the tapped label and refreshes the adapter; that flag is what
 * LableDoneClickListener reads to decide which labels were chosen.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.LableBean;

class LableItemClickListener implements AdapterView.OnItemClickListener {
	/**所在的模块*/
	final LableActivity activity;
	
	LableItemClickListener(LableActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final LableBean lableBean = activity.lables.get(position);
		if (lableBean.isShow()) {
			lableBean.setShow(false);
		}else{
			lableBean.setShow(true);
		}
		activity.lableAdapter.notifyDataSetChanged();
	}
}
