/*
 * Fills four popup lists on ManageReqPatientActivity from the dictionary returned by
 * DictionaryTagTask: education for educationText, nation for nationText, occupation for
 * admissionLabelText and marriage for maritalText. Each option list and each ListView is created
 * only while it is still null, so later expansions of the extra section reuse the first server
 * data. setupListView is still called on every response to bind each list to its field.
 */
package com.fenvorio.neurology.activity;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.ArrayList;

class ReqPatientListCallback extends ResultListener {
    final ManageReqPatientClickListener parent;

    ReqPatientListCallback(final ManageReqPatientClickListener manageReqPatientClickListener) {
        this.parent = manageReqPatientClickListener;
    }

    @Override
    public void handleBean(BaseBean o) {
        super.handleBean(o);
        // The result is cast to ReqPatientList; as wired below, genderOptions holds the nation
        // list, ageOptions the occupation list and onsetOptions the marriage list.
        ReqPatientList info = (ReqPatientList) o;
        // Filled once only: after the first response the list is no longer null, so later
        // responses are not merged in.
        if (this.parent.activity.labelOptions == null) {
            this.parent.activity.labelOptions = new ArrayList<ReqPatientSelect>();
            this.parent.activity.labelOptions.addAll(info.getEducationalLis());
        }
        if (this.parent.activity.labelPopupList == null) {
            this.parent.activity.labelPopupList = new ListView(this.parent.activity);
        }
        // Called on every response, so the popup binding is redone even when the list and view
        // already exist.
        this.parent.activity.setupListView(this.parent.activity.labelOptions, this.parent.activity.educationText, this.parent.activity.labelPopupList);

        if (this.parent.activity.genderOptions == null) {
            this.parent.activity.genderOptions = new ArrayList<ReqPatientSelect>();
            this.parent.activity.genderOptions.addAll(info.getNationlList());
        }
        if (this.parent.activity.genderPopupList == null) {
            this.parent.activity.genderPopupList = new ListView(this.parent.activity);
        }
        this.parent.activity.setupListView(this.parent.activity.genderOptions, this.parent.activity.nationText, this.parent.activity.genderPopupList);

        if (this.parent.activity.ageOptions == null) {
            this.parent.activity.ageOptions = new ArrayList<ReqPatientSelect>();
            this.parent.activity.ageOptions.addAll(info.getOccupationList());
        }
        if (this.parent.activity.agePopupList == null) {
            this.parent.activity.agePopupList = new ListView(this.parent.activity);
        }
        this.parent.activity.setupListView(this.parent.activity.ageOptions, this.parent.activity.admissionLabelText, this.parent.activity.agePopupList);

        if (this.parent.activity.onsetOptions == null) {
            this.parent.activity.onsetOptions = new ArrayList<ReqPatientSelect>();
            this.parent.activity.onsetOptions.addAll(info.getMarriageList());
        }
        if (this.parent.activity.onsetPopupList == null) {
            this.parent.activity.onsetPopupList = new ListView(this.parent.activity);
        }
        this.parent.activity.setupListView(this.parent.activity.onsetOptions, this.parent.activity.maritalText, this.parent.activity.onsetPopupList);

    }

}
