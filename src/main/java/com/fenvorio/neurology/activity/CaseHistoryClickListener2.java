/*
 * Routes clicks on ManagePatientSeeeCaseHistory by comparing view references. Back closes the
 * screen. The case info and diagnosis fields each open CaseHistoryCaseInfoActivity with both
 * current texts and the patient id. The add view opens ManagePatientCaseHistoryAddInfoActivity.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

class CaseHistoryClickListener2 implements View.OnClickListener {
    final ManagePatientSeeeCaseHistory activity;
    
	CaseHistoryClickListener2(ManagePatientSeeeCaseHistory activity){
	    this.activity=activity;
	  }

	public void onClick(View v) {
		Intent intent = null;
		// Both texts are read on every click, even back, so either editor branch can pass both
		// fields along.
		String casecontent = activity.caseInfoEdit.getText().toString();
		String caseZhengd = activity.diagnosisEdit.getText().toString();
		if (v == activity.backImage) {
			activity.finish();
		} else if (v == activity.caseInfoEdit) {
			intent = new Intent(activity, CaseHistoryCaseInfoActivity.class);
			intent.putExtra("todo", "1");
			intent.putExtra("caseinfo", casecontent);
			intent.putExtra("casezhengd", caseZhengd);
			intent.putExtra("id", activity.patientId);
			activity.startActivityForResult(intent, 1);
		} else if (v == activity.diagnosisEdit) {
			intent = new Intent(activity, CaseHistoryCaseInfoActivity.class);
			intent.putExtra("todo", "2");
			intent.putExtra("caseinfo", casecontent);
			intent.putExtra("casezhengd", caseZhengd);
			intent.putExtra("id", activity.patientId);

			activity.startActivityForResult(intent, 1);
		} else if (v == activity.addCaseView) {
			intent = new Intent(activity, ManagePatientCaseHistoryAddInfoActivity.class);
			intent.putExtra("id", activity.patientId);
			activity.startActivityForResult(intent, 2);
		}
	}
	
}
