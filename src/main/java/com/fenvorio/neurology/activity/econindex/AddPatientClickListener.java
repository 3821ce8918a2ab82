/*
 * Handles clicks on the detail screen of a manually added referral patient: back, save, date
 * picker, disease search and image source. Saving gathers the form into a SavePatientTask whose
 * result goes to SaveResultCallback. The image buttons dismiss the selection dialog before opening
 * the album screen (code 100) or the camera screen (code 101).
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.EconCameraActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.SavePatientTask;

/**
 * 转诊患者详情（手工添加的患者）的点击事件：返回、保存修改、日期、病种及图片来源
 */
class AddPatientClickListener implements View.OnClickListener {

	final ReferralMyAddPatientItem activity;

	AddPatientClickListener(ReferralMyAddPatientItem activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			savePatient();
		} else if (v == activity.newlyReferralDateView) {
			activity.showDatePicker();
		} else if (v == activity.entityLayout) {
			Intent intent = new Intent(activity, SearchEntityNameActivity.class);
			intent.putExtra("Entityids", activity.goodEntityIds);
			// Passes the current goodEntityIds under Entityids; the result comes back with code
			// 130.
			activity.startActivityForResult(intent, 130);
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
	 * 保存修改后的患者信息，结果由 SaveResultCallback 处理
	 */
	private void savePatient() {
		// sex stays empty when neither radio is checked.
		String sex = "";
		if (activity.boyRadio.isChecked()) {
			sex = "男";
		} else if (activity.girlRadio.isChecked()) {
			sex = "女";
		}
		// 图片 id 以逗号连接，不含末尾的添加图标
		StringBuffer picIds = new StringBuffer();
		// Entries whose small image is "addSmallImage" are the add placeholder and are skipped;
		// for example, ids a and b plus the placeholder build "a,b,".
		for (HealthFileDCPicBean pic : activity.picList) {
			if (!"addSmallImage".equals(pic.getSmallImage())) {
				picIds.append(pic.getPicId()).append(",");
			}
		}
		String picIdString = "";
		// Dropping the last character removes the trailing comma, so "a,b," becomes "a,b". With no
		// photos the buffer is empty and the string stays "", so substring never runs with an end
		// of -1.
		if (picIds.length() > 0) {
			picIdString = picIds.substring(0, picIds.length() - 1);
		}
		// The arguments are positional: referralId, sex, trimmed age, entity ids, the three
		// trimmed texts, the photo ids and then patientName.
		SavePatientTask task = new SavePatientTask(activity, activity.referralId, sex,
				activity.ageInput.getText().toString().trim(), activity.goodEntityIds,
				activity.initialReferralInput.getText().toString().trim(),
				activity.initialSuggestInput.getText().toString().trim(),
				activity.remarkInput.getText().toString().trim(), picIdString, activity.patientName);
		task.setShowProgress(true);
		task.setListener(new SaveResultCallback(activity));
		task.execute();
	}
}
