/*
 * Replaces the activity's label list with the loaded labels, lets the activity mark selected ones
 * when the list is non-empty, and refreshes the adapter; a null result leaves the list untouched.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.callback.ResultListener;

class LableListCallback extends ResultListener {
	
	/**所在的模块*/
	final LableActivity activity;
	
	LableListCallback(LableActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		final LableListBean listBean = (LableListBean) bean;
		if(listBean != null){
			if (activity.lables != null && activity.lables.size()>0 ) {
				activity.lables.clear(); 	
			}
			activity.lables.addAll(listBean.getLableBeans());
			if (activity.lables != null && activity.lables.size()>0 ) {
				activity.markSelected();
			}
			activity.lableAdapter.notifyDataSetChanged();
		}
	}
	
}
