/*
 * Handles the result of blocking or unblocking a patient. On success it stores the new label in
 * both activity.blockFlag and the patient. It then switches the third popup item to offer the
 * opposite action.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 屏蔽 / 取消屏蔽的结果，成功后更新菜单项
 */
class PatientLabelCallback extends ResultListener {

	final ManageItemPatientActivity activity;
	// 屏蔽标记的新值："1" 屏蔽，"0" 取消屏蔽
	private final String label;

	PatientLabelCallback(ManageItemPatientActivity activity, String label) {
		this.activity = activity;
		this.label = label;
	}

	@Override
	public void handleBean(BaseBean bean) {
		super.handleBean(bean);
		// A null result does nothing, not even a toast.
		if (bean == null) {
			return;
		}
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			activity.blockFlag = label;
			activity.patient.setBlockFlag(label);
			// Example: after a successful block with label "1", the item reads "取消屏蔽"; any other
			// label is treated as unblocked.
			if ("1".equals(label)) {
				activity.popupThreeIcon.setBackgroundResource(R.drawable.manage_open);
				activity.popupThreeText.setText("取消屏蔽");
			} else {
				activity.popupThreeIcon.setBackgroundResource(R.drawable.manage_cloder);
				activity.popupThreeText.setText("屏蔽");
			}
		}
	}
}
