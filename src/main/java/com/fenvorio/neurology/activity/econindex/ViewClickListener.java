/*
 * Dispatches clicks on the consultation detail screen for a manually added patient, by comparing
 * the clicked view with the activity's fields, one branch per view. Several branches start another
 * screen under request codes 100, 101, 120 and 130, and the activity receives those results.
 * Others run a background task whose result goes to a callback. The image-source buttons and the
 * fee dialog buttons close their dialog. savePatient gathers the form into one SavePatientTask
 * call.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.DiagnosisAttendTask;
import com.fenvorio.neurology.task.SavePatientTask;
import com.fenvorio.neurology.task.UpdatePriceTask;

import java.io.Serializable;

/**
 * 我的会诊详情（手工添加的患者）的点击事件：返回、保存修改、病种、日期和时间、添加医生、
 * 修改会诊意见、进入会诊、支付、图片来源以及修改费用对话框的确定和取消
 */
class ViewClickListener implements View.OnClickListener {

	final GroupConsultationMyAddPatientItem activity;

	ViewClickListener(GroupConsultationMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The comparison is by identity, so each view must be the very instance stored on the
		// activity; a view that matches no branch does nothing.
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.rightImage) {
			savePatient();
		} else if (v == activity.diseaseLayout) {
			Intent intent = new Intent(activity, SearchEntityNameActivity.class);
			intent.putExtra("Entityids", activity.entityIds);
			// Hands over the current entity ids; the search result returns under request code 130.
			activity.startActivityForResult(intent, 130);
		} else if (v == activity.referralDateView) {
			activity.showReferralDatePicker();
		} else if (v == activity.consultationDateView) {
			activity.showConsultationDatePicker();
		} else if (v == activity.consultationTimeView) {
			activity.showTimePicker();
		} else if (v == activity.addDoctorView) {
			// 添加会诊医生，返回 120 时重新加载详情
			Intent intent = new Intent(activity, DoctorSearchActivity.class);
			intent.putExtra("applyId", activity.applyId);
			intent.putExtra("diagnosisId", activity.consultationId);
			// The list goes in as a Serializable extra, so its runtime class must implement
			// Serializable or this cast throws.
			intent.putExtra("doctors", (Serializable) activity.doctorList);
			activity.startActivityForResult(intent, 120);
		} else if (v == activity.updateButton) {
			Intent intent = new Intent(activity, ReferralUpdateOpinionActivity.class);
			intent.putExtra("ID", activity.consultationId);
			activity.startActivity(intent);
		} else if (v == activity.gotoButton) {
			// 登记参加会诊，视频会议客户端不在本应用中
			DiagnosisAttendTask task = new DiagnosisAttendTask(activity, activity.consultationId);
			task.setShowProgress(true);
			// ConsultationActionCallback is shared with the fee update below, which passes true
			// instead of false.
			task.setListener(new ConsultationActionCallback(activity, false));
			task.execute();
		} else if (v == activity.saveTextView) {
			// 支付会诊费用
			Intent intent = new Intent(activity, GroupConsultationDoctorsActivity.class);
			intent.putExtra("doctors", (Serializable) activity.doctorList);
			intent.putExtra("KEY_ID", activity.consultationId);
			intent.putExtra("orderNum", activity.orderNum);
			activity.startActivity(intent);
		} else if (v == activity.albumSelectButton) {
			// The selection dialog is closed first; the album result returns under request code
			// 100.
			activity.imageSelectDialog.dismiss();
			Intent intent = new Intent(activity, SysAlbumShowActivity.class);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.takePictureButton) {
			activity.imageSelectDialog.dismiss();
			// 拍照后返回 dcBean
			Intent intent = new Intent(activity, EconCameraActivity.class);
			activity.startActivityForResult(intent, 101);
		} else if (v == activity.cancelButton) {
			activity.imageSelectDialog.dismiss();
		} else if (v == activity.dialogOkButton) {
			// The input is trimmed, so spaces alone count as empty: a toast appears and the dialog
			// stays open.
			String price = activity.dialogPicInput.getText().toString().trim();
			if (TextUtils.isEmpty(price)) {
				activity.showToast(activity, "请输入会诊费用", Toast.LENGTH_SHORT);
				return;
			}
			activity.confirmDialog.dismiss();
			// 修改所选医生的会诊费用和备注
			DoctorForZZ doctor = activity.doctorList.get(activity.mode);
			UpdatePriceTask task = new UpdatePriceTask(activity, doctor.getId(), price,
					activity.dialogInfoInput.getText().toString().trim());
			task.setShowProgress(true);
			task.setListener(new ConsultationActionCallback(activity, true));
			task.execute();
		} else if (v == activity.dialogCancelButton) {
			activity.confirmDialog.dismiss();
		}
	}

	/**
	 * 保存修改后的患者信息，结果由 SaveResultCallback 处理
	 */
	private void savePatient() {
		// Sex stays empty when neither radio button is checked, and it is sent that way.
		String sex = "";
		if (activity.boyRadio.isChecked()) {
			sex = "男";
		} else if (activity.girlRadio.isChecked()) {
			sex = "女";
		}
		// 图片 id 以逗号连接，不含末尾的添加图标
		StringBuffer picIds = new StringBuffer();
		for (HealthFileDCPicBean pic : activity.picList) {
			// The entry whose small image is the "addSmallImage" marker is the add icon, not an
			// uploaded picture, so it is skipped.
			if (!"addSmallImage".equals(pic.getSmallImage())) {
				picIds.append(pic.getPicId()).append(",");
			}
		}
		String picIdString = "";
		// Drops the trailing comma: ids 7 and 9 give "7,9," and then "7,9". With no pictures the
		// string stays empty.
		if (picIds.length() > 0) {
			picIdString = picIds.substring(0, picIds.length() - 1);
		}
		// The referral date is sent as the view's displayed text, untrimmed, unlike the input
		// fields beside it.
		SavePatientTask task = new SavePatientTask(activity, activity.consultationId, sex,
				activity.ageInput.getText().toString().trim(), activity.entityIds,
				activity.referralDateView.getText().toString(),
				activity.firstReferralInput.getText().toString().trim(),
				activity.firstSuggestInput.getText().toString().trim(),
				activity.firstRemarkInput.getText().toString().trim(), picIdString,
				activity.patientDiagnosis.getPatientName());
		task.setShowProgress(true);
		task.setListener(new SaveResultCallback(activity));
		task.execute();
	}
}
