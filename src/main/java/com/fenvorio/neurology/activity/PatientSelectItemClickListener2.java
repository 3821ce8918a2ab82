/*
 * Applies a choice from one of the form's popup lists. It writes the chosen name into the TextView
 * the list belongs to, records a value for that field on ManageReqPatientActivity and closes the
 * popup.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

/**
 * 选择弹出列表
 * 
 */
class PatientSelectItemClickListener2 implements AdapterView.OnItemClickListener {
    final ManageReqPatientActivity activity;
    private final TextView view;
    private final List items;

    PatientSelectItemClickListener2(ManageReqPatientActivity manageReqPatientActivity,
            TextView view, List items) {
        this.activity = manageReqPatientActivity;
        this.view = view;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 进行相关视图值的更新

        this.view.setText(((ReqPatientSelect) this.items.get(position)).getName());
        // Most fields keep the option id; the relationship options are built with names only, so
        // that field keeps the name instead.
        String labeltype = ((ReqPatientSelect) this.items.get(position)).getId();
        // The target TextView decides which activity field is written; on save these five values
        // move to labelName, labelIds, contactName, contactPhone and projectName in the same
        // order.
        if (this.view == this.activity.contactLabelText) {

            this.activity.nameValue = ((ReqPatientSelect) this.items.get(position)).getName();
        } else if (this.view == this.activity.educationText) {

            this.activity.phoneValue = labeltype;
        } else if (this.view == this.activity.nationText) {

            this.activity.sexValue = labeltype;
        } else if (this.view == this.activity.admissionLabelText) {

            this.activity.addressValue = labeltype;
        } else if (this.view == this.activity.maritalText) {

            this.activity.remarkValue = labeltype;
        }
        // popupWindow is the activity's shared popup and is dismissed whichever list was used.
        this.activity.popupWindow.dismiss();
    }
}
