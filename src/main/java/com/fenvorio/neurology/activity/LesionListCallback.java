/*
 * Replaces the lesion list with the content list from a ReqPatientList result and refreshes the
 * adapter.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.List;

/**
 * @Description: 病灶列表回调
 */
class LesionListCallback extends ResultListener {

	final LesionListActivity activity;

	LesionListCallback(LesionListActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		ReqPatientList list = (ReqPatientList) bean;
		if (list != null) {
			List<ReqPatientSelect> result = list.getContentList();
			// A null or empty content list still clears items, so an empty search shows an empty
			// list; only a null bean keeps the old items.
			if (result != null && result.size() > 0) {
				activity.items.clear();
				activity.items.addAll(result);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.items.clear();
				activity.adapter.notifyDataSetChanged();
			}
		}
		// The base handler runs only after the list has been updated.
		super.handleBean(bean);
	}
}
