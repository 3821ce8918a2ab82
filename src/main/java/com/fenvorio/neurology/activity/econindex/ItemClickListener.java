/*
 * Handles every click on GroupConsultationMyPatientItem, comparing the clicked view by identity
 * with the page's fields and running one branch. The two tab views swap an underline drawable and
 * which of the apply scroll view and the case list is visible; plans are loaded on the first
 * switch to the case tab. Doctor rows write their index into status, which the fee dialog's OK
 * branch reads to pick the doctor. Fee changes and attending both reuse
 * ConsultationActionCallback, but only fee changes ask it to reload.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.activity.research.ResearchPatientOtherInfoActivity;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.task.DiagnosisAttendTask;
import com.fenvorio.neurology.task.ProjectPlanListTask;
import com.fenvorio.neurology.task.UpdatePriceTask;

import java.io.Serializable;

/**
 * 我的会诊详情（项目患者）的点击事件：返回、患者卡片、申请/病程两个标签、添加医生、
 * 修改会诊意见、进入会诊、支付以及修改费用对话框的确定和取消
 */
class ItemClickListener implements View.OnClickListener {

	final GroupConsultationMyPatientItem activity;

	ItemClickListener(GroupConsultationMyPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backIconView) {
			activity.finish();
		} else if (v == activity.patientLayout) {
			Intent intent = new Intent(activity, ResearchPatientOtherInfoActivity.class);
			intent.putExtra("isAuthorizePatiengFlag", true);
			intent.putExtra("projectPatientId", activity.projectPatientId);
			intent.putExtra("patientId", activity.patientId);
			intent.putExtra("PublicCellphoneFlag", activity.publicCellphoneFlag);
			intent.putExtra("doctorid", activity.applyId);
			activity.startActivity(intent);
		} else if (v == activity.leftView) {
			// The underline is as wide as the tab's measured text width, rounded from a float, and
			// one pixel taller than the drawable's minimum height.
			activity.bottomDrawable.setBounds(0, 0, Math.round(activity.leftTextWidth),
					activity.bottomDrawable.getMinimumHeight() + 1);
			// The bounds must be set first, because setCompoundDrawables draws with whatever
			// bounds the drawable already has.
			activity.leftView.setCompoundDrawables(null, null, null, activity.bottomDrawable);
			activity.rightView.setCompoundDrawables(null, null, null, null);
			activity.applyScrollView.setVisibility(View.VISIBLE);
			activity.caseListView.setVisibility(View.GONE);
		} else if (v == activity.rightView) {
			activity.bottomDrawable.setBounds(0, 0, Math.round(activity.rightTextWidth),
					activity.bottomDrawable.getMinimumHeight() + 1);
			activity.leftView.setCompoundDrawables(null, null, null, null);
			activity.rightView.setCompoundDrawables(null, null, null, activity.bottomDrawable);
			activity.applyScrollView.setVisibility(View.GONE);
			activity.caseListView.setVisibility(View.VISIBLE);
			// 病程只加载一次
			if (!activity.loaded) {
				ProjectPlanListTask task = new ProjectPlanListTask(activity, activity.patientId,
						activity.projectId, activity.projectPatientId);
				task.setListener(new ConsultationPlanCallback(activity));
				task.execute();
				// The flag is set right after the task starts, not when it returns, so a failed
				// load is not retried by switching tabs again.
				activity.loaded = true;
			}
		} else if (v == activity.addDoctorView) {
			// 添加会诊医生，返回 100 时重新加载详情
			Intent intent = new Intent(activity, DoctorSearchActivity.class);
			intent.putExtra("applyId", activity.applyId);
			intent.putExtra("diagnosisId", activity.itemId);
			intent.putExtra("doctors", (Serializable) activity.doctorList);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.updateButton) {
			Intent intent = new Intent(activity, ReferralUpdateOpinionActivity.class);
			intent.putExtra("ID", activity.itemId);
			activity.startActivity(intent);
		} else if (v == activity.gotoButton) {
			// 登记参加会诊，视频会议客户端不在本应用中
			DiagnosisAttendTask task = new DiagnosisAttendTask(activity, activity.itemId);
			task.setShowProgress(true);
			task.setListener(new ConsultationActionCallback(activity, false));
			task.execute();
		} else if (v == activity.saveView) {
			// 支付会诊费用
			Intent intent = new Intent(activity, GroupConsultationDoctorsActivity.class);
			intent.putExtra("doctors", (Serializable) activity.doctorList);
			intent.putExtra("KEY_ID", activity.itemId);
			intent.putExtra("orderNum", activity.orderNum);
			activity.startActivity(intent);
		} else if (v == activity.dialogOkButton) {
			String price = activity.dialogPicEdit.getText().toString().trim();
			// An empty fee keeps the dialog open and sends nothing; the remark may be empty.
			if (TextUtils.isEmpty(price)) {
				activity.showToast(activity, "请输入会诊费用", Toast.LENGTH_SHORT);
				return;
			}
			// The dialog closes before the task starts, so a failing request is reported only by
			// the toast.
			activity.inputDialog.dismiss();
			// 修改所选医生的会诊费用和备注
			DoctorForZZ doctor = activity.doctorList.get(activity.status);
			UpdatePriceTask task = new UpdatePriceTask(activity, doctor.getId(), price,
					activity.dialogInfoEdit.getText().toString().trim());
			task.setShowProgress(true);
			// Passing true makes the callback reload the detail through ReferralDetailTask2 once
			// the server reports success, which refreshes the shown fees.
			task.setListener(new ConsultationActionCallback(activity, true));
			task.execute();
		} else if (v == activity.dialogCancelButton) {
			activity.inputDialog.dismiss();
		}
	}
}
