/*
 * Receives the template list: a non-null list is appended to the activity's moulds, bound to a new
 * MouldAdapter on the template list view, and the template dialog is shown; a null list toasts a
 * hint to add templates in settings. handleBean is empty, so only the list path acts.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.adapter.MouldAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

import java.util.List;

/**模板列表的回调方法*/
class MouldListCallback extends ResultListener {
	/**所在的模块*/
	final EconConversationActivity activity;
	
	MouldListCallback(final EconConversationActivity activity){
		this.activity = activity;
	}
	/**
	 * 实现回调方法
	 * @see com.fenvorio.neurology.callback.ResultListener#handleList(java.util.List)
	 */
	@Override
	public void handleList(List list) {
		if(list != null){
			// addAll appends rather than replaces, so each load adds to the moulds already held.
			activity. moulds.addAll(list);
			activity.mouldListAdapter = new MouldAdapter(activity, activity.moulds);
			activity.mouldListAdapter.setMoulds(activity. moulds);
			activity.mouldList.setAdapter(activity.mouldListAdapter);
			activity.mouldListAdapter.notifyDataSetChanged();
			activity.mouldDialog.show();
		}else{
			DialogUtils.showToast(activity, "请在设置中手动添加模板");
		}
	}
	
	/**
	 * 需要的方法，不做处理
	 * @see com.fenvorio.neurology.callback.ResultListener#handleBean(com.fenvorio.neurology.bean.BaseBean)
	 */
	@Override
	public void handleBean(BaseBean bean) {
	}
	
}
