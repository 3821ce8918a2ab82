/*
 * Applies a plan picked from the plan dialog. It rebuilds the patient code the same way
 * PatientNumberCallback does for a single plan, and it always closes the dialog.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PlanMainItemClickListener implements AdapterView.OnItemClickListener {
	final CaseHistoryPatientProjectSave outer;

	PlanMainItemClickListener(CaseHistoryPatientProjectSave caseHistoryPatientProjectSave) {
		outer = caseHistoryPatientProjectSave;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes plans directly, with no offset.
		outer.selectedPlan = outer.plans.get(position);
		outer.planText.setText(outer.selectedPlan.getPlanMainName());
		String planMainCode = outer.selectedPlan.getPlanMainCode();
		if(outer.isSelected){
			if(!TextUtils.isEmpty(planMainCode)){
				outer.caseName = outer.projectStatus+planMainCode+outer.groupNumber+outer.extraName;
				outer.patientCodeEdit.setText(outer.caseName);
				outer.isFirst = true;
			} else {
				// An empty plan code leaves the patient code as it was and warns the user with a
				// toast.
				outer.isFirst = false;
				outer.showToast(outer, "所选队列没有编号", Toast.LENGTH_SHORT);
			}
		}
		outer.planDialog.dismiss();
	}
}
