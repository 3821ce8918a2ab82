/*
 * Base listener whose four hooks all do nothing, so subclasses override only the callbacks they
 * need.
 */
package com.fenvorio.neurology.callback;

/**
 * 加载进度条监听者
 */
public abstract class LoadingListener {

	public void setRefreshing(boolean isRefreshing){
		
	}
	
	public void setLoadingMore(boolean isLoadingMore){
		
	}
	
	public void onStart(){
		
	}
	
	public void onStop(){
		
	}
}
