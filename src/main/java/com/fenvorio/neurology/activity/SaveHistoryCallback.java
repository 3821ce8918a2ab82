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
	/**
	 * Runs after the hospital stay record has been submitted.
	 */
	final ZYHistoryClickListener owner;

	SaveHistoryCallback(ZYHistoryClickListener o_) {
		owner = o_;
	}

	@Override
	public void handleBean(BaseBean bean) {
		owner.activity.showToast(owner.activity, bean.getContent(),
				Toast.LENGTH_SHORT);
		if ("true".equals(bean.getSuccess())) {
			// The returned id becomes the caseId that the later file upload screens use as
			// relationId.
			owner.activity.caseId = bean.getId();
			// 保存成功后锁定输入项
			owner.activity.submitButton.setVisibility(View.GONE);
			// The upload controls appear only after a save, because files need a case id to attach
			// to.
			owner.activity.uploadBar.setVisibility(View.VISIBLE);
			owner.activity.uploadHint.setVisibility(View.VISIBLE);
			owner.activity.tipText.setVisibility(View.VISIBLE);

			// Date fields stop responding to clicks, and TYPE_NULL removes keyboard input from the
			// text fields, so the saved record cannot be edited.
			owner.activity.admitDateText.setClickable(false);
			owner.activity.dischargeDateText.setClickable(false);
			owner.activity.diagnosisEdit.setCursorVisible(false);
			owner.activity.diagnosisEdit.setInputType(InputType.TYPE_NULL);

			owner.activity.treatmentEdit.setCursorVisible(false);
			owner.activity.treatmentEdit.setInputType(InputType.TYPE_NULL);

			owner.activity.symptomEdit.setCursorVisible(false);
			owner.activity.symptomEdit.setInputType(InputType.TYPE_NULL);

			owner.activity.resultEdit.setCursorVisible(false);
			owner.activity.resultEdit.setInputType(InputType.TYPE_NULL);

			owner.activity.resultEdit.setCursorVisible(false);
			owner.activity.resultEdit.setInputType(InputType.TYPE_NULL);

			owner.activity.typeText1.setClickable(false);
			owner.activity.typeText2.setClickable(false);

			// Load more is turned on only once there is a saved case to load pages for.
			owner.activity.questionListView.setPullLoadEnable(true);
			owner.activity.historyListView.setPullLoadEnable(true);
		}
	}
}
