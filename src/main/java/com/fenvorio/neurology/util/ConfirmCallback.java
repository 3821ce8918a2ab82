package com.fenvorio.neurology.util;

/**
 * 确认框点击回调：position 为对应的列表行，isConfirmed 为是否点了确定
 */
public interface ConfirmCallback {

	void onClicked(int position, boolean isConfirmed);
}
