/*
 * Does nothing: the constructor ignores the activity, no parser is created, and the background
 * step returns null.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;

/**
 * 本Task无实质功能，不执行任何操作
 */
public class NoOpTask extends BaseTask {

	public NoOpTask(Activity activity){ }

	@Override
	protected void createParser() {}
	
	@Override
	protected String doInBackground(Void... params) {
		return emptyRequest(params);
	}

	/**
	 * 什么都不做，直接返回null
	 * 
	 * @param params
	 * @return
	 */
	protected String emptyRequest(Void... params) {
		String resultStr = null;
		return resultStr;
	}
}
