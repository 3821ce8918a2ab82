/*
 * Turns the dictionary reply for the patient form into four dropdowns of
 * ResearchReqPatientActivity. The educational, national, occupation and marriage lists feed
 * options B to E, and each is bound to its text field through setupDropdownList. Option lists and
 * ListViews are created once and then reused, while the binding is redone on every reply.
 */
package com.fenvorio.neurology.activity.research;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.ArrayList;

class ReqPatientListCallback extends ResultListener {

    final ReqPatientClickListener parent;

    ReqPatientListCallback(ReqPatientClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleBean(BaseBean base) {
        // The base handler runs before any dropdown is built, and the result is then read as a
        // ReqPatientList.
        super.handleBean(base);
        ReqPatientList patientList = (ReqPatientList) base;

        // Options are filled only while the list is still null, so replies from later expands
        // leave the first reply's items in place.
        if (this.parent.activity.optionsB == null) {
            this.parent.activity.optionsB = new ArrayList();
            this.parent.activity.optionsB.addAll(patientList.getEducationalLis());
        }
        // Unlike dropdownListA, which ReqPatientClickListener replaces on each expand, these
        // ListViews are kept once created.
        if (this.parent.activity.dropdownListB == null) {
            this.parent.activity.dropdownListB = new ListView(this.parent.activity);
        }
        this.parent.activity.setupDropdownList(
                this.parent.activity.optionsB,
                this.parent.activity.educationText,
                this.parent.activity.dropdownListB);

        if (this.parent.activity.optionsC == null) {
            this.parent.activity.optionsC = new ArrayList();
            this.parent.activity.optionsC.addAll(patientList.getNationlList());
        }
        if (this.parent.activity.dropdownListC == null) {
            this.parent.activity.dropdownListC = new ListView(this.parent.activity);
        }
        this.parent.activity.setupDropdownList(
                this.parent.activity.optionsC,
                this.parent.activity.ethnicityText,
                this.parent.activity.dropdownListC);

        // Occupation items are bound to hospitalizationText, and marriage items below are bound to
        // manageText; the pairing is set only by these calls.
        if (this.parent.activity.optionsD == null) {
            this.parent.activity.optionsD = new ArrayList();
            this.parent.activity.optionsD.addAll(patientList.getOccupationList());
        }
        if (this.parent.activity.dropdownListD == null) {
            this.parent.activity.dropdownListD = new ListView(this.parent.activity);
        }
        this.parent.activity.setupDropdownList(
                this.parent.activity.optionsD,
                this.parent.activity.hospitalizationText,
                this.parent.activity.dropdownListD);

        if (this.parent.activity.optionsE == null) {
            this.parent.activity.optionsE = new ArrayList();
            this.parent.activity.optionsE.addAll(patientList.getMarriageList());
        }
        if (this.parent.activity.dropdownListE == null) {
            this.parent.activity.dropdownListE = new ListView(this.parent.activity);
        }
        this.parent.activity.setupDropdownList(
                this.parent.activity.optionsE,
                this.parent.activity.manageText,
                this.parent.activity.dropdownListE);
    }
}
