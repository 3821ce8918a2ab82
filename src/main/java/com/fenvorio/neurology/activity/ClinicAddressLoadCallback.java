/*
 * Fills the clinic time and address screen from the loaded list reply. It sets the visit-setting
 * checkbox from the reply's flag and replaces the time list with the reply's entries. A null reply
 * changes nothing.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ClinicTimeAddressBean;
import com.fenvorio.neurology.bean.ClinicTimeAddressListBean;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.List;

class ClinicAddressLoadCallback extends ResultListener {
	final SetClinicTimeAddressActivity activity;
	ClinicAddressLoadCallback(SetClinicTimeAddressActivity addressActivity) {
		activity = addressActivity;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		super.handleBean(baseBean);
		ClinicTimeAddressListBean listBean = (ClinicTimeAddressListBean) baseBean;
		if (listBean != null) {
			boolean flag = listBean.isVisitSettingFlag();
			activity.selectorCheckBox.setChecked(flag);
			List<ClinicTimeAddressBean> rileList = listBean.getList();
			// A null or empty list keeps the current entries; the adapter is refreshed either way.
			if (rileList != null && rileList.size() > 0) {
				activity.timeList.clear();
				activity.timeList.addAll(rileList);
			}
			activity.timeAdapter.notifyDataSetChanged();
			activity.selectorCheckBox.setChecked(listBean.isVisitSettingFlag());
		}
	}
}
