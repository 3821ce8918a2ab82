/*
 * Applies a plan chosen in the plan dialog of ResearchProjectSearchPatientActivity: it stores the
 * plan, shows its name in queueText, keeps its id in selectedValue and closes the dialog.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;

class ProjectPlanItemClickListener implements AdapterView.OnItemClickListener {

    final ResearchProjectSearchPatientActivity activity;

    ProjectPlanItemClickListener(ResearchProjectSearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // position indexes planList directly, so the dialog must list exactly planList in the same
        // order.
        this.activity.selectedPlan = this.activity.planList.get(position);
        this.activity.queueText.setText(this.activity.selectedPlan.getPlanMainName());
        this.activity.selectedValue = this.activity.selectedPlan.getId();
        this.activity.planDialog.dismiss();
    }
}
