/*
 * Base result callback with empty handlers for subclasses to override; the onResult, onComplete
 * and onSuccess entry points forward to them.
 */
package com.fenvorio.neurology.callback;

import com.fenvorio.neurology.bean.BaseBean;

import java.util.List;

/**
 * 结果监听者
 */
public abstract class ResultListener {

	/**
	 * 传递单个对象
	 * @param bean
	 */
	public void handleBean(BaseBean bean){
		
	}
	
	/**
	 * 传递数组
	 * @param list
	 */
	public <T> void handleList(List<T> list){
		
	}

	/**
	 * The bean overloads of onResult, onComplete and onSuccess behave identically, each delegating
	 * to handleBean.
	 */
	public void onResult(BaseBean bean){ handleBean(bean); }

	public void onComplete(BaseBean bean){ handleBean(bean); }

	public void onSuccess(BaseBean bean){ handleBean(bean); }

	/**
	 * The list overload of onResult routes to handleList instead.
	 */
	public void onResult(List<?> list){ handleList(list); }
}
