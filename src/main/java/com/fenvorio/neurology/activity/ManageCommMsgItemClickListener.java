/*
 * When a patient row is tapped, remembers its index and queries that patient's details with
 * PatientQueryTask. PatientSelectCallback receives the row's flags and Patient and decides whether
 * to open the details.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.PatientQueryTask;

/**
 * @Description: 患者列表点击事件监听
 */
class ManageCommMsgItemClickListener implements AdapterView.OnItemClickListener {

	final ManageCominMessageActivity activity;

	ManageCommMsgItemClickListener(ManageCominMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {

		// Position 0 is ignored; position n reads patients.get(n - 1).
		if (position >= 1) {
			Patient user = (Patient) activity.patients.get(position - 1);
			activity.pendingRemovePosition = position - 1;
			// 已经屏蔽或转移到其他医生的患者
			final String doctorFlag = user.getDoctorFlag();
			// The flags are read from the list row now; the callback uses these values, not the
			// queried patient's own flags.
			final String transferFlag = user.getTransferFlag();

			PatientQueryTask task = new PatientQueryTask(
					activity, user.getPatientName(),
					user.getTags(), user.getPatientId());
			task.setShowProgress(false);
			task.setListener(new PatientSelectCallback(this, doctorFlag,
					transferFlag, user));
			task.execute();
		}
	}
}
