/*
 * Dispatches clicks in PatientCaseItemActivity by comparing the clicked view with the activity's
 * header, tab and picture-source fields. The two tabs switch between planListView and fileListView
 * and move one shared tabIndicator drawable between them. The add button's label, set by the file
 * tab, later decides what handleAddClick does. Each launched screen uses its own request code
 * (120, 102, 999 or 100), which lets the activity's result handling tell them apart.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.ProjectPlanQuestionActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.activity.research.ResearchAddFileInfoActivity;

/**
 * Listener for click events in the {@link PatientCaseItemActivity}.
 */
class PatientCaseItemClickListener implements View.OnClickListener {
	final PatientCaseItemActivity activity;
	
	PatientCaseItemClickListener(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			this.handleBackClick();
		} else if (v == activity.addButton) {
			this.handleAddClick();
		} else if (v == activity.fileTab) {
			this.handleFileTabClick();
		} else if (v == activity.tableTab) {
			this.handleTableTabClick();
		} else if (v == activity.photoLayout) {
			this.handlePhotoClick();
		} else if (v == activity.albumLayout) {
			this.handleAlbumClick();
		}
	}
	
	/*
	 * 点击返回按钮事件
	 */
	private void handleBackClick() {
		activity.finish();
	}

	/*
	 * 点击添加按钮事件
	 */
	private void handleAddClick() {
		// authorizeFlag is checked first, so a blocked user sees the toast whatever havePlanFlag
		// holds.
		if (activity.authorizeFlag) {
			activity.showToast(activity, "只能修改本人添加的患者信息", Toast.LENGTH_SHORT);
		} else if ("1".equals(activity.havePlanFlag)) {
			String btnText = activity.addButton.getText()
				.toString().trim();
			// The trimmed button text is compared to literals, and the attachment label must match
			// the one handleFileTabClick sets. Choosing attachments swaps the button for
			// priceLayout instead of leaving the screen.
			if ("＋添加附件".equals(btnText)) {
				activity.addButton.setVisibility(View.GONE);
				activity.priceLayout.setVisibility(View.VISIBLE);
			} else if ("＋添加表单".equals(btnText)) {
				Intent intent = new Intent(activity, ProjectPlanQuestionActivity.class);
				intent.putExtra("PatientId", activity.patientId);
				intent.putExtra("ProjectMainId", activity.projectMainId);
				intent.putExtra("projectId", activity.projectId);
				intent.putExtra("have", activity.havePlanFlag);
				activity.startActivityForResult(intent, 120);
			}
		} else if ("0".equals(activity.havePlanFlag)) {
			// ＋添加到新的ResearchAddFileInfoActivity
			Intent intent = new Intent(activity, ResearchAddFileInfoActivity.class);
			// Without a plan, caseInfoId is handed to ResearchAddFileInfoActivity as infoId, and
			// the result returns under request code 102.
			intent.putExtra("infoId", activity.caseInfoId);
			activity.startActivityForResult(intent, 102);
		}
	}

	/*
	 * 点击 档案 按钮事件
	 */
	private void handleFileTabClick() {
		// Only when action is "1" does the file tab show the add button with the attachment label;
		// otherwise the button's visibility stays as it was.
		if ("1".equals(activity.action)) {
			activity.addButton.setVisibility(View.VISIBLE);
			activity.addButton.setText("＋添加附件");
			activity.priceLayout.setVisibility(View.GONE);
		}
		
		activity.planListView.setVisibility(View.GONE);
		activity.fileListView.setVisibility(View.VISIBLE);
		
		// 设置档案tab下方的指示条
		activity.tabIndicator.setBounds(0, 0, 
			activity.tabIndicator.getMinimumWidth(),
			activity.tabIndicator.getMinimumHeight() + 1);
		// setCompoundDrawables draws with the drawable's existing bounds, which is why setBounds
		// is called just above; the height is the drawable's minimum plus one pixel.
		activity.fileTab.setCompoundDrawables(null, null, null, activity.tabIndicator);
		activity.tableTab.setCompoundDrawables(null, null, null, null);

		// The file list is fetched once per enabled cycle; clearing the flag stops reloads
		// on every tab switch.
		if (activity.enabled) {
			activity.loadFileList(true);
			activity.enabled = false;
		}
	}

	/*
	 * 点击 表格 按钮事件
	 */
	private void handleTableTabClick() {
		// The table tab always hides both the add button and priceLayout, whatever action holds.
		activity.addButton.setVisibility(View.GONE);
		activity.priceLayout.setVisibility(View.GONE);
		activity.planListView.setVisibility(View.VISIBLE);
		activity.fileListView.setVisibility(View.GONE);
		
		// 设置表格tab下方的指示条
		activity.tabIndicator.setBounds(0, 0, 
			activity.tabIndicator.getMinimumWidth(),
			activity.tabIndicator.getMinimumHeight() + 1);
		activity.fileTab.setCompoundDrawables(null, null, null, null);
		activity.tableTab.setCompoundDrawables(null, null, null, 
			activity.tabIndicator);
	}

	/*
	 * 点击 拍摄 按钮事件
	 */
	private void handlePhotoClick() {
		Intent intent = new Intent(activity, EconCameraActivity.class); // 调用相机拍摄照片
		intent.putExtra("ProjectPatientId", activity.caseInfoId);
		intent.putExtra("ProjectMainId", activity.projectMainId);
		intent.putExtra("todo", "ProjectPlan");
		activity.startActivityForResult(intent, 999);
		// Runs right after the launch and scrolls to the last file row; with an empty adapter the
		// value passed is -1.
		activity.fileListView.setSelection(activity.fileAdapter.getCount() - 1);
	}

	/*
	 * 点击 相册 按钮事件
	 */
	private void handleAlbumClick() {
		Intent intent = new Intent(activity, SysAlbumShowActivity.class); // 打开相册选择照片
		// Album picks return under request code 100.
		activity.startActivityForResult(intent, 100);
	}
}
