/*
 * Returns the tapped lesion entry to the calling activity as RESULT_OK, with the extras "ID" and
 * "name", and then closes the list.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

/**
 * @Description: 病灶列表点击listener
 */
class LesionItemClickListener implements AdapterView.OnItemClickListener {

	final LesionListActivity activity;

	LesionItemClickListener(LesionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one against items: position 1 reads items.get(0), position 2
		// reads items.get(1).
		ReqPatientSelect item = activity.items.get(position - 1);
		Intent intent = new Intent();
		intent.putExtra("ID", item.getId());
		intent.putExtra("name", item.getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
