/*
 * Opens the follow-up plan screen when a clinic list row is tapped. It copies the row's patient
 * and plan fields from ClinicServiceBean into intent extras and a serialized Plan.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.ManagePatientElvItemActivity;
import com.fenvorio.neurology.bean.ClinicServiceBean;
import com.fenvorio.neurology.bean.Plan;

class ClinicItemClickListener implements AdapterView.OnItemClickListener {

	final ClinicFragment fragment;

	ClinicItemClickListener(ClinicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Uses the click position directly as an index into the fragment's serviceList.
		ClinicServiceBean bean = fragment.serviceList.get(position);
		// Only rows of type "question" react; taps on any other row type do nothing.
		if ("question".equals(bean.getType())) { // 追问计划表
			String serviceId = bean.getProjectId();
			String patientName = bean.getPatientName();
			String patientId = bean.getPatientId();
			// The Plan carries just four fields from the row: main id, name, cycle mark and
			// execute date.
			Plan plan = new Plan();
			plan.setProjectMainId(bean.getProjectMainId());
			plan.setProjectName(bean.getPlanName());
			plan.setCycleMark(bean.getCycleMark());
			plan.setExecuteDate(bean.getExecuteDate());
			Intent intent = new Intent(fragment.getActivity(),
					ManagePatientElvItemActivity.class);

			intent.putExtra("projectId", serviceId);
			intent.putExtra("patientname", patientName);
			intent.putExtra("PatientId", patientId);
			// The keys "projectId", "patientname", "PatientId" and "have" must match what
			// ManagePatientElvItemActivity reads, including their mixed capitalisation.
			intent.putExtra("have", "1");
			Bundle b = new Bundle();
			b.putSerializable("plan", plan);
			intent.putExtras(b);
			fragment.getActivity().startActivity(intent);
		}

	}

}
