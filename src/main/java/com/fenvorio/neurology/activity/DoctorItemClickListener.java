/*
 * Row click handler for DoctorSearchActivity. It stores the tapped doctor and asks for
 * confirmation, either through doctorPicker or through the activity's own alert dialog.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点选医生：列表有下拉头，位置要减一
 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {

	final DoctorSearchActivity activity;

	DoctorItemClickListener(DoctorSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 3 doctors, only positions 1 to 3 are accepted. Position 0 is the header, and
		// anything past the list, such as a footer, is ignored.
		if (position < 1 || position > activity.doctors.size()) {
			return;
		}
		// selectedDoctor is set before the dialog opens, so the confirm step can read it.
		activity.selectedDoctor = activity.doctors.get(position - 1);
		String message = "确定选择" + activity.selectedDoctor.getFamilyname() + "医生吗?";
		// doctorPicker is used when present; otherwise the message goes into dialogContent and
		// alertDialog is shown.
		if (activity.doctorPicker != null) {
			activity.doctorPicker.showMessage(message);
		} else {
			activity.dialogContent.setText(message);
			activity.alertDialog.show();
		}
	}
}
