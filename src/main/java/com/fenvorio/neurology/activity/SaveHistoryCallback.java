/*
 * Handles the reply to saving the record form. The message is always toasted. On a "true" success
 * flag, the new id is kept as visitId, the save button is hidden, the type row and both list
 * layouts are shown, the form fields are frozen and load-more is turned on for both lists. A
 * failed save leaves the form editable and the save button visible.
 */
package com.fenvorio.neurology.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * 保存医案回调
 * 
 */
class SaveHistoryCallback extends ResultListener {
	final ZYHistoryClickListener owner;

	SaveHistoryCallback(ZYHistoryClickListener o_) {
		owner = o_;
	}

	@Override
	public void handleBean(BaseBean bean) {
		owner.activity.showToast(owner.activity, bean.getContent(),
				Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			// The returned id becomes the visitId that the later file upload screens use as
			// relationId.
			owner.activity.visitId = bean.getId();
			// 保存成功后锁定输入项
			owner.activity.rightButton.setVisibility(View.GONE);
			owner.activity.llType.setVisibility(View.VISIBLE);
			owner.activity.byWriterCaseLayout.setVisibility(View.VISIBLE);
			owner.activity.byWriterCaseTopLayout.setVisibility(View.VISIBLE);

			// Making the date texts unclickable stops taps from opening the pickers. TYPE_NULL
			// with a hidden cursor keeps each field's text on screen while blocking keyboard
			// entry.
			owner.activity.tvZyTime.setClickable(false);
			owner.activity.tvCyTime.setClickable(false);
			owner.activity.etZyHospital.setCursorVisible(false);
			owner.activity.etZyHospital.setInputType(InputType.TYPE_NULL);

			owner.activity.etCourse.setCursorVisible(false);
			owner.activity.etCourse.setInputType(InputType.TYPE_NULL);

			owner.activity.etZyDays.setCursorVisible(false);
			owner.activity.etZyDays.setInputType(InputType.TYPE_NULL);

			owner.activity.etCyDiagnosis.setCursorVisible(false);
			owner.activity.etCyDiagnosis.setInputType(InputType.TYPE_NULL);

			owner.activity.etCyDiagnosis.setCursorVisible(false);
			owner.activity.etCyDiagnosis.setInputType(InputType.TYPE_NULL);

			owner.activity.rbQualified.setClickable(false);
			owner.activity.rbClinicalDiagnosis.setClickable(false);

			owner.activity.tableList.setPullLoadEnable(true);
			owner.activity.fileList.setPullLoadEnable(true);
		}
	}
}
