/*
 * Starts a server delete for one grid picture when its delete icon is tapped, sending the
 * picture's id and showing progress while it runs.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;

class DeleteFilePicClickListener implements View.OnClickListener {
	final ResearchFilePicAdapter adapter;
	private final HealthFileDCPicBean bean;
	private final int position;

	DeleteFilePicClickListener(ResearchFilePicAdapter adapter,
			HealthFileDCPicBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		TradeLeadPicDeleteTask task=new TradeLeadPicDeleteTask(adapter.activity, bean.getId());
		task.setShowProgress(true);
		// The callback gets this listener, for access to the adapter's list, and the position, so
		// it removes that same index once the server confirms.
		task.setListener(new DeleteFilePicCallback(this,position));
		task.execute();
	}

}
