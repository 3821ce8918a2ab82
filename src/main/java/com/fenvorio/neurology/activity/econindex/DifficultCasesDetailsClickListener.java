/*
 * Routes clicks on the case details screen to one of four actions. Back closes the screen, and
 * edit reopens the case form in update mode. Share sends an invitation built from the logged-in
 * doctor and the loaded case. The file row opens the record of the patient linked to the case.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.ShareUtils;

class DifficultCasesDetailsClickListener implements View.OnClickListener {

	final DifficultCasesDetailsActivity activity;

	DifficultCasesDetailsClickListener(DifficultCasesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.editButton) {
			Intent updateIntent = new Intent(activity,
					DifficultAddCasesActivity.class);
			// The form is told to update the case with this id, and request code 101 marks the
			// result when it comes back to the details activity.
			updateIntent.putExtra("TODO", "UPDATE");
			updateIntent.putExtra("ID", activity.caseId);
			activity.startActivityForResult(updateIntent, 101);
		} else if (v == activity.shareButton) {
			/** 分享 */
			String content = EconApplication.getInstance().getDoctor()
					.getFamilyname()
					+ "医生邀请您来讨论病例!";
			String title = activity.caseBean.getTitle();
			String imageUrl = "";
			// The share link is a relative path with the case id appended as the query string, so
			// id 42 gives the page path followed by ?42.
			String url = "/share/intractablecaseshare.html?"
					+ activity.caseBean.getId();
			ShareUtils.share(activity, content, title, imageUrl, url, 1);
		} else if (v == activity.fileLayout) {
			// The file row does nothing until the case bean has been loaded.
			if (activity.caseBean == null) {
				return;
			}
			Intent projectIntent = new Intent(activity, PatientCaseActivity.class);
			projectIntent.putExtra("projectId",
					activity.caseBean.getProjectId());
			// Only the patient id, project patient id and plan flag are copied into a new Patient,
			// and that partial object travels with the project id.
			Patient patient = new Patient();
			patient.setId(activity.caseBean.getPatientId());
			patient.setProjectPatientId(activity.caseBean.getProjectPatientId());
			patient.setHavePlanFlag(activity.caseBean.getHavePlanFlag());
			projectIntent.putExtra("patient", patient);
			activity.startActivity(projectIntent);
		}
	}

}
