/*
 * Handles clicks on the new-referral screen. Saving checks the name, the age and the chosen
 * doctor, joins the photo ids with commas and sends a SavePatientTask whose result goes to
 * ReferralSaveCallback. Other clicks open the date picker, doctor search (code 120) or disease
 * search (code 130), flip the manage switch, or pick images from the album (code 100) or camera
 * (code 101) after dismissing the selection dialog.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.SavePatientTask;

/**
 * 新建转诊页的点击事件：返回、保存、日期、选择医生、选择病种、管理开关及图片来源
 */
class AddReferralClickListener implements View.OnClickListener {

	final ReferralAddActivity activity;

	AddReferralClickListener(ReferralAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.titleRightButton) {
			saveReferral();
		} else if (v == activity.dateText) {
			activity.showDatePicker();
		} else if (v == activity.addDoctorLayout) {
			// 选择转诊医生，返回的第一个医生为转诊对象
			Intent intent = new Intent(activity, DoctorSearchActivity.class);
			intent.putExtra("dialog_show", "util");
			activity.startActivityForResult(intent, 120);
		} else if (v == activity.diseaseLayout) {
			Intent intent = new Intent(activity, SearchEntityNameActivity.class);
			intent.putExtra("Entityids", activity.entityId);
			activity.startActivityForResult(intent, 130);
		} else if (v == activity.manageSwitchKnob) {
			// The switch state lives in isSwitchOn; updateSwitchState redraws the switch from it,
			// and the same value is sent when saving.
			activity.isSwitchOn = !activity.isSwitchOn;
			activity.updateSwitchState();
		} else if (v == activity.albumSelectButton) {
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
		}
	}

	/**
	 * 校验后保存转诊，结果由 ReferralSaveCallback 处理
	 */
	private void saveReferral() {
		String patientName = activity.applyNameEdit.getText().toString().trim();
		String age = activity.applyAgeEdit.getText().toString().trim();
		String initialReferral = activity.firstReferralEdit.getText().toString().trim();
		String initialSuggest = activity.referralIdEdit.getText().toString().trim();
		String remark = activity.referralRemarkEdit.getText().toString().trim();
		// The checks run in the order name, age, doctor, so only the first missing field is
		// reported, and each failing check returns before any request is made.
		if (TextUtils.isEmpty(patientName)) {
			activity.showToast(activity, "请输入患者姓名", Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(age)) {
			activity.showToast(activity, "请输入患者年龄", Toast.LENGTH_SHORT);
			return;
		}
		// doctorId must already be non-empty here; this listener never sets it.
		if (TextUtils.isEmpty(activity.doctorId)) {
			activity.showToast(activity, "请选择医生", Toast.LENGTH_SHORT);
			return;
		}
		String sex = "";
		if (activity.maleRadio.isChecked()) {
			sex = "男";
		} else if (activity.femaleRadio.isChecked()) {
			sex = "女";
		}
		// 图片 id 以逗号连接，不含末尾的添加图标
		StringBuffer picIds = new StringBuffer();
		// Placeholder entries are skipped and the trailing comma is removed below; for example,
		// ids x and y give "x,y", and no photos give an empty string.
		for (HealthFileDCPicBean pic : activity.picList) {
			if (!"addSmallImage".equals(pic.getSmallImage())) {
				picIds.append(pic.getPicId()).append(",");
			}
		}
		String picIdString = "";
		if (picIds.length() > 0) {
			picIdString = picIds.substring(0, picIds.length() - 1);
		}
		// The arguments are positional. The date is sent as the text shown, and doctorId and
		// isSwitchOn come last.
		SavePatientTask task = new SavePatientTask(activity, patientName, sex, age,
				activity.entityId, activity.dateText.getText().toString(), initialReferral,
				initialSuggest, remark, picIdString, activity.doctorId, activity.isSwitchOn);
		task.setShowProgress(true);
		// The callback is given this listener, not the activity.
		task.setListener(new ReferralSaveCallback(this));
		task.execute();
	}
}
