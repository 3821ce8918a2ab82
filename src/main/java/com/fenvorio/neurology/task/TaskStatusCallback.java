package com.fenvorio.neurology.task;

/**
 * 任务状态回调：开始时和结束后各调用一次
 */
public interface TaskStatusCallback {

	/**
	 * 任务开始
	 */
	void onTaskStarted();

	/**
	 * 任务结束
	 * @param resultCode 成功为 BaseConstants.RESULT_SUCCESS
	 * @param success 服务端是否返回成功
	 * @param errorMsg 失败时的提示
	 */
	void onTaskPostExecute(int resultCode, boolean success, String errorMsg);
}
