/*
 * Starts a delete request for one picture bean when its delete button is tapped, with a progress
 * indicator shown. The task gets the bean's id, and its result goes to a DeleteCallback carrying
 * this listener, the bean and its position, which then updates the adapter.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;

class DeleteClickListener implements View.OnClickListener {

	final DcPicAdapter adapter;
	private final HealthFileDCPicBean healthFile;
	private final int position;

	DeleteClickListener(DcPicAdapter adapter, HealthFileDCPicBean healthFile, int position) {
		this.adapter = adapter;
		this.healthFile = healthFile;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		TradeLeadPicDeleteTask taskHealthFileDcPicDelete = new TradeLeadPicDeleteTask(adapter.activity, healthFile.getId());
		taskHealthFileDcPicDelete.setShowProgress(true);
		taskHealthFileDcPicDelete.setListener(new DeleteCallback(this,healthFile,position));
		taskHealthFileDcPicDelete.execute();
	}
}
