/*
 * Routes every click on the search form of ResearchProjectSearchPatientActivity: back closes the
 * screen, the begin and end date texts open dropdowns, the plan field opens the plan dialog and
 * the enrollment texts open date pickers. The search button reads every field, checks the age and
 * enrollment ranges, and returns the values to the caller as intent extras with setResult(1, ...)
 * before finishing. Any failed check only shows a toast and leaves the form open. The plan id
 * comes from selectedValue, which ProjectPlanItemClickListener sets.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.util.DialogUtils;

class ProjectSearchClickListener implements View.OnClickListener {

    final ResearchProjectSearchPatientActivity activity;

    ProjectSearchClickListener(ResearchProjectSearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so one listener instance serves every clickable field,
        // and each branch handles exactly one view.
        if (v == this.activity.backIcon) {
            this.activity.finish();

        } else if (v == this.activity.beginDateText) {
            this.activity.showDropdown(this.activity.beginDateText, this.activity.beginDateList);

        } else if (v == this.activity.endDateText) {
            this.activity.showDropdown(this.activity.endDateText, this.activity.endDateList);

        } else if (v == this.activity.planLayout) {
            // The plan dialog opens only when plans have been loaded and it is not already on
            // screen.
            if (this.activity.planList.size() > 0) {
                if (this.activity.planDialog != null && !this.activity.planDialog.isShowing()) {
                    this.activity.planDialog.show();
                }
            }

        } else if (v == this.activity.enrollStartText) {
            this.activity.showBeginPicker();

        } else if (v == this.activity.enrollEndText) {
            this.activity.showEndPicker();

        } else if (v == this.activity.searchButton) {
            String groupNumber = this.activity.caseNumberEdit.getText().toString();
            String patientNumber = this.activity.patientNumberEdit.getText().toString();
            String planMainName = this.activity.queueText.getText().toString();
            String patientName = this.activity.requestNameEdit.getText().toString();
            String minAge = this.activity.beginDateText.getText().toString();
            String maxAge = this.activity.endDateText.getText().toString();
            String caseRandom = this.activity.recordNumberEdit.getText().toString();
            String nameAbc = this.activity.nameAbcEdit.getText().toString();
            String address = this.activity.addressEdit.getText().toString();
            String communityHospital = this.activity.unitEdit.getText().toString();
            String argName = this.activity.doctorEdit.getText().toString();
            String typeName = this.activity.infoEdit.getText().toString();
            String startDate = this.activity.enrollStartText.getText().toString();
            String endDate = this.activity.enrollEndText.getText().toString();
            // sex stays empty when neither radio is checked; if both were checked, the later
            // girlRadio test wins.
            String sex = "";
            if (this.activity.boyRadio.isChecked()) {
                sex = "男";
            }
            if (this.activity.girlRadio.isChecked()) {
                sex = "女";
            }

            // Without a chosen plan id the queue name is also sent as empty, so text such as the
            // no-queue message in queueText is never returned as a plan name.
            if (TextUtils.isEmpty(this.activity.selectedValue)) {
                planMainName = "";
                this.activity.selectedValue = "";
            }

            // Both ages must be given or both left empty; a single value stops the search.
            if (TextUtils.isEmpty(minAge) && !TextUtils.isEmpty(maxAge)) {
                DialogUtils.showToast(this.activity, "请选择年龄范围");
                return;
            } else if (!TextUtils.isEmpty(minAge) && TextUtils.isEmpty(maxAge)) {
                DialogUtils.showToast(this.activity, "请选择年龄范围");
                return;
            } else if (!TextUtils.isEmpty(minAge) && !TextUtils.isEmpty(maxAge)) {
                // Both values are parsed as integers; a minimum of 60 with a maximum of 40 is
                // rejected, while 40 to 60 passes.
                if (Integer.parseInt(minAge) > Integer.parseInt(maxAge)) {
                    DialogUtils.showToast(this.activity, "请重新选择年龄范围");
                    return;
                }
            }

            // An empty end date means no upper bound, so the order is checked only when it is set.
            long beginmills = DateUtil.parseDateMillis(startDate);
            long endmills = DateUtil.parseDateMillis(endDate);
            // Equal begin and end dates pass, since only a strictly later begin is rejected.
            if (!TextUtils.isEmpty(endDate) && beginmills > endmills) {
                DialogUtils.showToast(this.activity, "请重新选择入组时间范围");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("groupNumber", groupNumber);
            intent.putExtra("patientNumber", patientNumber);
            intent.putExtra("projectPlanMainName", planMainName);
            intent.putExtra("projectPlanMainId", this.activity.selectedValue);
            intent.putExtra("patientName", patientName);
            intent.putExtra("minAge", minAge);
            intent.putExtra("maxAge", maxAge);
            intent.putExtra("sex", sex);
            intent.putExtra("caseRandom", caseRandom);
            intent.putExtra("nameAbc", nameAbc);
            intent.putExtra("address", address);
            intent.putExtra("communityHospital", communityHospital);
            intent.putExtra("doctorName", argName);
            intent.putExtra("typeName", typeName);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);

            // The launching screen receives result code 1 together with these extras under the
            // keys set above.
            this.activity.setResult(1, intent);
            this.activity.finish();
        }
    }
}
