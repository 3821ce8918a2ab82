/*
 * Handles the reply to saving the visit-setting flag. Success makes the checkbox clickable, and
 * the reply's message is always shown as a toast.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ClinicAddressSaveCallback extends ResultListener {
	final ClinicAddressClickListener activity;
	ClinicAddressSaveCallback(ClinicAddressClickListener listener) {
		activity = listener;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		// 保存失败时把勾选状态改回去
		if ("true".equals(baseBean.getSuccess())) {
			activity.activity.selectorCheckBox.setClickable(true);
		} else {
			// The box already changed state when tapped, so flipping it restores the previous
			// value.
			activity.activity.selectorCheckBox.setChecked(!activity.activity.selectorCheckBox.isChecked());
		}
		activity.activity.showToast(activity.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
	}
}
