/*
 * Fills CaseHistoryPatientProjectSave from a PatientNumber result. When the patient already has a
 * project, it builds a locked patient code from the project code, group number and serial. It also
 * loads the plan list and picks the plan automatically when there is only one.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientNumber;
import com.fenvorio.neurology.callback.ResultListener;

class PatientNumberCallback extends ResultListener {
	final CaseHistoryPatientProjectSave outer;

	PatientNumberCallback(CaseHistoryPatientProjectSave caseHistoryPatientProjectSave) {
		outer = caseHistoryPatientProjectSave;
	}

	@Override
	public void handleBean(BaseBean result) {
		// A null result leaves the screen unchanged.
		if(result != null) {
			PatientNumber patientNumber = (PatientNumber) result;
			outer.isSaved = patientNumber.isProjectFlag();
			if(outer.isSaved){
				outer.projectStatus = patientNumber.getProjectCode();
				outer.groupNumber = patientNumber.getGroupNumber();
				outer.extraName = patientNumber.getPatientSerialNum();
				outer.isLoading = patientNumber.isProjectAuthorizeFlag();
				// Without the authorize flag the group number is dropped, and without the encoding
				// flag the project code is dropped. For example, code P, group G2 and serial 7
				// give PG27, or G27 when encoding is off.
				if(!outer.isLoading){
					outer.groupNumber = "";
				}
				if(!patientNumber.isProjectEncodingFlag()){
					outer.projectStatus = "";
				}
				// isSelected is set only here, so for an unsaved patient it keeps its earlier
				// value.
				outer.isSelected = patientNumber.isProjectPlanMainFlag();
				outer.caseName = outer.projectStatus+outer.groupNumber+outer.extraName;
				if(!TextUtils.isEmpty(outer.caseName)){
					outer.patientCodeEdit.setText(outer.caseName);
				}
				outer.patientCodeEdit.setFocusable(false);
				outer.patientCodeEdit.setFocusableInTouchMode(false);
			}
			if(patientNumber.getProjectPlanMainList() != null && patientNumber.getProjectPlanMainList().size() > 0) {
				outer.plans.addAll(patientNumber.getProjectPlanMainList());
				outer.planAdapter.notifyDataSetChanged();
				// A single plan is chosen automatically. When isSelected is true, its code goes
				// after the project code, so P + C1 + G2 + 7 gives PC1G27. isFirst records whether
				// a code was found.
				if(patientNumber.getProjectPlanMainList().size() == 1) {
						outer.selectedPlan = outer.plans.get(0);
						outer.planText.setText(outer.selectedPlan.getPlanMainName());
						String planMainCode = outer.selectedPlan.getPlanMainCode();
						if(outer.isSelected){
							if(!TextUtils.isEmpty(planMainCode)){
								outer.caseName = outer.projectStatus+planMainCode+outer.groupNumber+outer.extraName;
								outer.patientCodeEdit.setText(outer.caseName);
								outer.isFirst = true;
							} else {
								outer.isFirst = false;
							}
						}
				}
			} else {
				outer.planText.setText("该项目下暂无队列");
			}
		}
	}
}
