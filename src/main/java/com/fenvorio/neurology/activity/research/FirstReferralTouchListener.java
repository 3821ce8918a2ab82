/*
 * Handles clicks on the patient basic information screen. Save, from either the text or the
 * button, copies every form field onto the activity and sends them in one
 * UpdateProjectPatientTask. The more row toggles the extra section and its arrow. The birthday
 * view opens the date picker, and the four dictionary views open a popup holding the list built in
 * DoctorItemClickListener.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.UpdateProjectPatientTask;

/**
 * 患者基础信息页面的点击事件：保存、展开更多、选择生日和字典项
 */
class FirstReferralTouchListener implements View.OnClickListener {

	final ResearchPatientOtherInfoActivity activity;

	FirstReferralTouchListener(ResearchPatientOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.saveText || v == activity.saveButton) {
			savePatient();
		} else if (v == activity.moreRow) {
			// 展开或收起更多信息
			if (activity.moreInfoLayout.getVisibility() == View.VISIBLE) {
				activity.moreInfoLayout.setVisibility(View.GONE);
				activity.moreArrow.setBackgroundResource(R.drawable.down_yerlow);
			} else {
				activity.moreInfoLayout.setVisibility(View.VISIBLE);
				activity.moreArrow.setBackgroundResource(R.drawable.up_yerlow);
				// Scrolls 500 pixels down after expanding, so the newly shown section comes into
				// view.
				activity.scrollView.smoothScrollBy(0, 500);
			}
		} else if (v == activity.birthdayText) {
			activity.showDatePicker();
		} else if (v == activity.educationText) {
			// Each dictionary view is paired with its own ListView, which the popup shows below
			// it.
			activity.showPopup(activity.educationText, activity.educationListView);
		} else if (v == activity.nationText) {
			activity.showPopup(activity.nationText, activity.nationListView);
		} else if (v == activity.occupationText) {
			activity.showPopup(activity.occupationText, activity.occupationListView);
		} else if (v == activity.marriageText) {
			activity.showPopup(activity.marriageText, activity.marriageListView);
		}
	}

	private void savePatient() {
		// The fields are written onto the activity before the task is built, so the activity keeps
		// the values just sent.
		activity.patientName = activity.patientNameEdit.getText().toString();
		activity.nameAbc = activity.nameAbcEdit.getText().toString();
		activity.caseRandom = activity.caseRandomEdit.getText().toString();
		activity.cellphone = activity.phoneEdit.getText().toString();
		// Sex is reset to empty first, so it goes out empty when neither radio is checked instead
		// of keeping an earlier value.
		activity.sex = "";
		if (activity.maleRadio.isChecked()) {
			activity.sex = "男";
		} else if (activity.femaleRadio.isChecked()) {
			activity.sex = "女";
		}
		activity.age = activity.ageEdit.getText().toString();
		activity.birthday = activity.birthdayText.getText().toString();
		activity.fixedCellPhone = activity.fixedPhoneEdit.getText().toString();
		activity.idCardNum = activity.idCardEdit.getText().toString();
		activity.height = activity.heightEdit.getText().toString();
		activity.weight = activity.weightEdit.getText().toString();
		activity.temperature = activity.temperatureEdit.getText().toString();
		activity.address = activity.addressEdit.getText().toString();
		activity.clinicNum = activity.clinicNumEdit.getText().toString();
		activity.sickNum = activity.sickNumEdit.getText().toString();
		activity.bedNum = activity.bedNumEdit.getText().toString();

		// Dictionary choices are sent as the stored id values, not the displayed names. Province
		// and city are read straight from their inputs without being kept, and no value is
		// trimmed.
		UpdateProjectPatientTask task = new UpdateProjectPatientTask(activity, activity.projectOwnType,
				activity.projectPatientId, activity.patientId, activity.patientName, activity.nameAbc,
				activity.caseRandom, activity.cellphone, activity.sex, activity.age, activity.birthday,
				activity.fixedCellPhone, activity.idCardNum, activity.height, activity.weight,
				activity.temperature, activity.address, activity.educationIdValue, activity.nationIdValue,
				activity.occupationIdValue, activity.clinicNum, activity.sickNum, activity.bedNum,
				activity.marriageIdValue, activity.provinceEdit.getText().toString(),
				activity.cityEdit.getText().toString());
		task.setShowProgress(true);
		// The result is handled by PatientUpdateCallback, with a progress display while the task
		// runs.
		task.setListener(new PatientUpdateCallback(activity));
		task.execute();
	}
}
