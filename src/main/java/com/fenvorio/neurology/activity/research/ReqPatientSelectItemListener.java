/*
 * Copies the name of a tapped dropdown item into a target text field of
 * ResearchProjectSearchPatientActivity, then closes the dropdown popup.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

class ReqPatientSelectItemListener implements AdapterView.OnItemClickListener {

    final ResearchProjectSearchPatientActivity activity;
    /**
     * targetView and items are fixed per instance, so each dropdown needs its own listener built
     * with its own list and field.
     */
    private final TextView targetView;
    private final List items;

    ReqPatientSelectItemListener(ResearchProjectSearchPatientActivity activity, TextView textView, List list) {
        this.activity = activity;
        this.targetView = textView;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes items directly, so items must be the same list, in the same order, that
        // the dropdown shows.
        ReqPatientSelect patientSelect = (ReqPatientSelect) this.items.get(position);
        this.targetView.setText(patientSelect.getName());
        this.activity.dropdownPopup.dismiss();
    }
}
