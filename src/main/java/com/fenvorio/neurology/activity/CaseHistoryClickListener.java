/*
 * One click listener for ManagePatientCaseHistory, matching the clicked view by identity. The two
 * edit fields open CaseHistoryCaseInfoActivity with both texts under request code 1. The tag
 * header toggles the diagnosis tags. The add button dims the window and shows a popup. Each of the
 * popup's four rows calls startAddCase, which opens an add screen under request code 101 and
 * closes the popup.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.R;

/**
 * 病程管理界面的点击监听：返回、编辑病情/诊断、展开诊断标签、新增病情记录的弹出菜单
 */
class CaseHistoryClickListener implements View.OnClickListener {

	final ManagePatientCaseHistory activity;

	CaseHistoryClickListener(ManagePatientCaseHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.caseInfoEdit || v == activity.diagnoseEdit) {
			// 编辑病情(1)或诊断(2)，两段文字都带过去，返回时一起写回
			intent = new Intent(activity, CaseHistoryCaseInfoActivity.class);
			intent.putExtra("todo", v == activity.caseInfoEdit ? "1" : "2");
			// Both texts are sent whichever field was clicked, because the save submits case info
			// and diagnosis together.
			intent.putExtra("caseinfo", activity.caseInfoEdit.getText().toString());
			intent.putExtra("casezhengd", activity.diagnoseEdit.getText().toString());
			intent.putExtra("id", activity.patientId);
			activity.startActivityForResult(intent, 1);
		} else if (v == activity.tagContainer) {
			// 诊断标签的展开/折叠
			if (activity.expanded) {
				activity.tagLayout.setVisibility(View.GONE);
				activity.expandIcon.setImageResource(R.drawable.arrow_down_selector);
			} else {
				activity.tagLayout.setVisibility(View.VISIBLE);
				activity.expandIcon.setImageResource(R.drawable.arrow_up_selector);
			}
			// The flag is flipped after the views change, so it always records the state now on
			// screen.
			activity.expanded = !activity.expanded;
		} else if (v == activity.addCaseButton) {
			// 弹出新增病情记录的菜单，背景变暗
			activity.setWindowAlpha(0.7f);
			activity.popupWindow.showAsDropDown(activity.addCaseButton);
		} else if (v == activity.popupOneLayout) {
			startAddCase(WriterCaseAddHistoryActivity.class, "首诊");
		} else if (v == activity.popupTwoLayout) {
			startAddCase(WriterCaseAddHistoryActivity.class, "复诊");
		} else if (v == activity.popupThreeLayout) {
			// Only hospital stays use the separate screen. First visit, follow-up and return visit
			// share one screen and differ only in the title passed.
			startAddCase(WriterCaseAddZYHistoryActivity.class, "住院/出院");
		} else if (v == activity.popupFourLayout) {
			startAddCase(WriterCaseAddHistoryActivity.class, "随访");
		}
	}

	/**
	 * 打开新增病情记录界面，返回时(101)刷新列表
	 */
	private void startAddCase(Class<?> target, String title) {
		Intent intent = new Intent(activity, target);
		intent.putExtra("title", title);
		intent.putExtra("id", activity.patientId);
		// patient must already be loaded here; a null patient makes getPatientId throw.
		intent.putExtra("patientid", activity.patient.getPatientId());
		activity.startActivityForResult(intent, 101);
		// The popup is closed after launching, so it is gone when the user returns.
		activity.popupWindow.dismiss();
	}
}
