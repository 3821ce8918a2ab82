/*
 * Callback pair signalled when an action starts and when it stops.
 */
package com.fenvorio.neurology.callback;

/**
 * 动作监听者
 */
public interface ActionListener {

	public void onStart();
	
	public void onStop();
	
}
