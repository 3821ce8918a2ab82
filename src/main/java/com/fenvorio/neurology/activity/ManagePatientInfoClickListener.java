/*
 * Dispatches clicks in ManagePatientInfoActivity by comparing the clicked view with the activity's
 * fields. Back finishes the activity. The birthday, consult and hospital start/end views open date
 * pickers. The entity row opens SetDocEntityNameActivity for a result, the dictionary text shows a
 * drop-down list, and the save button reads and checks the form. The dictionary PopupWindow is
 * created once on first use and kept on the activity, where the item listener dismisses it after a
 * selection.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.PhoneUtils;

class ManagePatientInfoClickListener implements View.OnClickListener {
    private final ManagePatientInfoActivity activity;

    ManagePatientInfoClickListener(ManagePatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        String str5;
        String str4;
        String str1;
        String str6;
        // Views are matched by identity, so each branch needs the exact instance the activity
        // holds.
        if (paramView == this.activity.backButton) {
            this.activity.finish();
        } else if (paramView == this.activity.birthdayLayout) {
            this.activity.showBirthDatePicker();
        } else if (paramView == this.activity.entityLayout) {
            Intent localIntent3 = new Intent(this.activity, SetDocEntityNameActivity.class);
            localIntent3.putExtra("forresult", "SetDocEntityNameActivity");
            localIntent3.putExtra("Entityids", this.activity.goodEntityIds);
            // Request code 2 identifies the entity choice when the result comes back; the current
            // goodEntityIds are sent under the Entityids key.
            this.activity.startActivityForResult(localIntent3, 2);
        } else if (paramView == this.activity.consultLayout) {
            this.activity.showConsultDatePicker();
        } else if (paramView == this.activity.dictionaryText) {
            // Built on the first tap and then reused, so its width is taken from dictionaryText
            // only once.
            if (this.activity.popupWindow == null) {
                this.activity.popupWindow = new PopupWindow(this.activity);
                this.activity.popupWindow.setWidth(this.activity.dictionaryText.getWidth());
                // PopupWindow sizes are in pixels, so this is a fixed 300 px whatever the screen
                // density.
                this.activity.popupWindow.setHeight(300);
                // The content is the activity's dictionaryListView, whose item listener writes the
                // choice back and dismisses this popup.
                this.activity.popupWindow.setContentView(this.activity.dictionaryListView);
                this.activity.popupWindow.setOutsideTouchable(true);
                this.activity.popupWindow.setFocusable(true);
            }
            // Shown directly under dictionaryText with no offset.
            this.activity.popupWindow.showAsDropDown(this.activity.dictionaryText, 0, 0);
        } else if (paramView == this.activity.hospitalStartText) {
            this.activity.showHospitalStartDatePicker();
        } else if (paramView == this.activity.hospitalEndText) {
            this.activity.showHospitalEndDatePicker();
        } else {
            String str2;
            String str8;
            if (paramView == this.activity.saveButton) {
                // All form fields are read up front, before any check runs.
                String patientName = this.activity.patientNameEdit.getText().toString();
                this.activity.birthdayText.getText().toString();
                str1 = this.activity.phoneEdit.getText().toString();
                str4 = this.activity.addressEdit.getText().toString();
                str8 = this.activity.consultTimeText.getText().toString();
                str2 = this.activity.contactPersonEdit.getText().toString();
                str6 = this.activity.certificateCodeEdit.getText().toString();
                str5 = this.activity.otherInfoEdit.getText().toString();
                String str3 = this.activity.complicationEdit.getText().toString();
                if (this.activity.maleRadio.isChecked()) {
                    this.activity.sex = "";
                }
                if (this.activity.femaleRadio.isChecked()) {
                    this.activity.sex = "";
                }
                if (TextUtils.isEmpty(this.activity.goodEntityIds)) {
                    this.activity.goodEntityIds = "";
                }
                // The name is checked first, then the phone; the phone may be empty, but a
                // non-empty one must pass isMobileNumber or a message is shown.
                if (TextUtils.isEmpty(patientName)) {
                    this.activity.showToast(this.activity, "", Toast.LENGTH_SHORT);
                } else if ((!TextUtils.isEmpty(str1)) && (!PhoneUtils.isMobileNumber(str1))) {
                    DialogUtils.showMessage(this.activity, "请输入正确的手机号");
                } else {
                    if (TextUtils.isEmpty(str4)) {
                    }
                    if (TextUtils.isEmpty(this.activity.goodEntityName)) {
                        this.activity.goodEntityName = "";
                    }
                    if (TextUtils.isEmpty(str8)) {
                    }
                    if (TextUtils.isEmpty(str2)) {
                    }
                    if (TextUtils.isEmpty(str6)) {
                    }
                    if (TextUtils.isEmpty(str5)) {
                    }
                    if (TextUtils.isEmpty(str3)) {
                    }
                }
            }
        }
    }
}
