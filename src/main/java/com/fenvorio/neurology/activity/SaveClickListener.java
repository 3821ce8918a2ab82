/*
 * Handles every click on the patient-project save screen by comparing the clicked view against the
 * host activity's widgets, so one instance serves the back, exit, date, plan and save controls.
 * The save path reads the form and runs its checks in a fixed order, stopping at the first one
 * that fails with a short toast. Only when every check passes does it start a
 * PatientProjectSaveTask, whose result goes to SubmitResultCallback. The date picker and plan
 * dialog belong to the activity and are only triggered from here.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.PatientProjectSaveTask;

class SaveClickListener implements View.OnClickListener {

    final CaseHistoryPatientProjectSave activity;

    SaveClickListener(CaseHistoryPatientProjectSave caseHistoryPatientProjectSave) {
        activity = caseHistoryPatientProjectSave;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.backImage) {
            activity.finish();
        } else if (view == activity.saveButton) {
            // Stays empty when no plan is selected; the second check relies on that to demand a
            // selection only when the activity actually has plans.
            String projectId = "";
            String beginDate = activity.dateText.getText().toString();
            String caseNum = activity.caseNumberEdit.getText().toString();
            String name = activity.patientNameEdit.getText().toString();
            String code = activity.patientCodeEdit.getText().toString();
            if (activity.selectedPlan != null) {
                projectId = activity.selectedPlan.getId();
            }
            // Checks run in this order and only the first failure is reported: research code, then
            // plan choice, then the isFirst flag, then the group number.
            if (TextUtils.isEmpty(code)) {
                activity.showToast(activity, "请输入研究编号", Toast.LENGTH_SHORT);
            } else if (activity.plans != null && activity.plans.size() > 0 && TextUtils.isEmpty(projectId)) {
                activity.showToast(activity, "请选择入组队列", Toast.LENGTH_SHORT);
            } else if (!activity.isFirst) {
                activity.showToast(activity, "所选队列没有编号", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(activity.groupNumber) && activity.isLoading && activity.isSaved) {
                activity.showToast(activity, "没有分组号，不能入组", Toast.LENGTH_SHORT);
            } else {
                // Sends both the activity's own projectId and the id of the chosen plan, plus the
                // typed form values read above.
                PatientProjectSaveTask task = new PatientProjectSaveTask(activity, activity.patientId, activity.projectId,
                        activity.projectName, beginDate, caseNum, name, activity.groupNumber, activity.extraName, code,
                        projectId, activity.projectOwnType);
                task.setListener(new SubmitResultCallback(this));
                task.execute(new Void[0]);
            }
        } else if (view == activity.exitButton) {
            activity.finish();
        } else if (view == activity.dateText) {
            activity.showDatePicker();
        } else if (view == activity.planLayout && activity.plans.size() > 0 && activity.planDialog != null
                && !activity.planDialog.isShowing()) {
            activity.planDialog.show();
        }
    }
}
