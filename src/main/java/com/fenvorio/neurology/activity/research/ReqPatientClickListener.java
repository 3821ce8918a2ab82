/*
 * Routes each click on the patient form of ResearchReqPatientActivity: back, the plan dialog, date
 * pickers, and launches for contacts, labels and disease names. It also toggles the extra-info
 * section and its dropdowns, and handles the submit button. Submit reads the form, checks required
 * fields in a fixed order and stops at the first failure with a toast. When every check passes, it
 * copies several values into the activity's tempStr fields and starts a PatientSaveTask, whose
 * reply goes to ReqPatientSaveCallback. Expanding the extra section starts a DictionaryTagTask,
 * whose reply ReqPatientListCallback turns into dropdowns B to E.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.LableActivity;
import com.fenvorio.neurology.activity.SetDocEntityNameActivity;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.DictionaryTagTask;
import com.fenvorio.neurology.task.PatientSaveTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.PhoneUtils;

import java.util.ArrayList;

class ReqPatientClickListener implements View.OnClickListener {

    final ResearchReqPatientActivity activity;

    ReqPatientClickListener(ResearchReqPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity with one activity field, so those
        // fields must already hold their views when a click arrives.
        if (v == this.activity.backButton) {
            activity.finish();

        } else if (v == this.activity.planLayout) {
            if (this.activity.planList.size() > 0) {
                if (this.activity.planDialog != null && !this.activity.planDialog.isShowing()) {
                    this.activity.planDialog.show();
                }
            }

        } else if (v == this.activity.visitTimeText) {
            // initToday runs only on the first tap because isSaved then stays true; every tap,
            // including the first, shows the visit-time dialog.
            if (!this.activity.isSaved) {
                this.activity.isSaved = true;
                this.activity.initToday();
            }
            this.activity.showTodayDialog();

        } else if (v == this.activity.phoneContactText) {
            // The system contact picker is started with request code 2001, which marks the
            // returned contact in the activity's result handling.
            Intent intent = new Intent("android.intent.action.PICK",
                    ContactsContract.Contacts.CONTENT_URI);
            this.activity.startActivityForResult(intent, 2001);

        } else if (v == this.activity.labelLayout) {
            Intent intent = new Intent(this.activity, LableActivity.class);
            // The label screen is told its caller through the "activity" extra, and already chosen
            // tag ids go along only when tagId is not the empty string; request code 120 marks the
            // reply.
            intent.putExtra("activity", "ManageReqPatientActivity");
            if (!"".equals(this.activity.tagId)) {
                intent.putExtra("tagids", this.activity.tagId);
            }
            this.activity.startActivityForResult(intent, 120);

        } else if (v == this.activity.birthdayLayout) {
            // isLoaded gives the birthday picker the same one-time setup as the visit time, so
            // initBirthDate runs once.
            if (!this.activity.isLoaded) {
                this.activity.isLoaded = true;
                this.activity.initBirthDate();
            }
            this.activity.showBirthDialog();

        } else if (v == this.activity.manageSwitchKnob) {
            // Each tap flips manageOn and redraws the switch; the current value is passed to
            // PatientSaveTask as its last argument.
            this.activity.manageOn = !this.activity.manageOn;
            this.activity.updateManageSwitch();

        } else if (v == this.activity.diseaseLayout) {
            Intent intent = new Intent(this.activity, SetDocEntityNameActivity.class);
            // The current entityId is sent along, and request code 130 marks the returned disease
            // selection.
            intent.putExtra("Entityids", this.activity.entityId);
            intent.putExtra("forresult", "SetDocEntityNameActivity");
            this.activity.startActivityForResult(intent, 130);

        } else if (v == this.activity.moreLayout) {
            // moreExpanded flips on every tap; the arrow image, section visibility and scroll all
            // follow the new value.
            this.activity.moreExpanded = !this.activity.moreExpanded;
            // Each expand fetches the dictionary again and rebuilds dropdown A.
            if (this.activity.moreExpanded) {
                this.activity.moreArrow.setBackgroundResource(R.drawable.up_yerlow);
                this.activity.moreInfoLayout.setVisibility(View.VISIBLE);
                this.activity.scrollView.smoothScrollBy(500, 500);

                DictionaryTagTask task = new DictionaryTagTask(this.activity);
                // The dictionary fetch runs without a progress indicator, and its reply builds
                // dropdowns B to E in ReqPatientListCallback.
                task.setShowProgress(false);
                task.setListener(new ReqPatientListCallback(this));
                task.execute();

                // The relation options are added once, on the first expand; a fresh ListView is
                // made each time.
                if (this.activity.optionsA == null) {
                    this.activity.optionsA = new ArrayList();
                    ReqPatientSelect item = new ReqPatientSelect();
                    item.setName("夫妻");
                    this.activity.optionsA.add(item);
                    item = new ReqPatientSelect();
                    item.setName("父子");
                    this.activity.optionsA.add(item);
                    item = new ReqPatientSelect();
                    item.setName("父女");
                    this.activity.optionsA.add(item);
                    item = new ReqPatientSelect();
                    item.setName("母子");
                    this.activity.optionsA.add(item);
                    item = new ReqPatientSelect();
                    item.setName("母女");
                    this.activity.optionsA.add(item);
                    item = new ReqPatientSelect();
                    item.setName("其他");
                    this.activity.optionsA.add(item);
                }

                this.activity.dropdownListA = new ListView(this.activity);
                // setupDropdownList binds options A to contactLabelText through the new list, so
                // the relation dropdown is usable only after the section has been expanded once.
                this.activity.setupDropdownList(
                        this.activity.optionsA,
                        this.activity.contactLabelText,
                        this.activity.dropdownListA);
            } else {
                this.activity.moreArrow.setBackgroundResource(R.drawable.down_yerlow);
                this.activity.moreInfoLayout.setVisibility(View.GONE);
                this.activity.scrollView.smoothScrollBy(-500, 0);
            }

        } else if (v == this.activity.diagnosisLayout) {
            this.activity.showDiagnosisDialog();

        } else if (v == this.activity.contactLabelText) {
            // Dropdown lists B to E are created by ReqPatientListCallback, so they exist only
            // after the first expand's dictionary reply has arrived.
            this.activity.showDropdown(this.activity.contactLabelText, this.activity.dropdownListA);

        } else if (v == this.activity.educationText) {
            this.activity.showDropdown(this.activity.educationText, this.activity.dropdownListB);

        } else if (v == this.activity.ethnicityText) {
            this.activity.showDropdown(this.activity.ethnicityText, this.activity.dropdownListC);

        } else if (v == this.activity.hospitalizationText) {
            this.activity.showDropdown(this.activity.hospitalizationText, this.activity.dropdownListD);

        } else if (v == this.activity.manageText) {
            this.activity.showDropdown(this.activity.manageText, this.activity.dropdownListE);

        } else if (v == this.activity.admissionTimeText) {
            this.activity.showAdmissionDialog();

        } else if (v == this.activity.dischargeTimeText) {
            this.activity.showDischargeDialog();

        } else if (v == this.activity.submitButton) {
            String tel = this.activity.telephoneEdit.getText().toString();
            String mobile = this.activity.cellPhoneEdit.getText().toString();
            String patientName = this.activity.nameEdit.getText().toString();
            String birthday = this.activity.birthdayText.getText().toString();
            String diseaseName = this.activity.pathogenesisText.getText().toString();
            String patientAge = this.activity.ageEdit.getText().toString();

            String patientSex = "";
            // Checks run in this order: name, phone format, baseline time, patient code, queue,
            // then center code; the first failure shows its toast and returns without saving.
            if (TextUtils.isEmpty(patientName)) {
                DialogUtils.showToast(this.activity, "请输入患者名称");
                return;
            }
            // The phone is optional, but if given it must pass PhoneUtils.isMobileNumber.
            if (!TextUtils.isEmpty(tel) && !PhoneUtils.isMobileNumber(tel)) {
                DialogUtils.showToast(this.activity, "请输入正确的手机号");
                return;
            }

            String baseTime = this.activity.visitTimeText.getText().toString();
            String empId = this.activity.patientCodeEdit.getText().toString();
            String projectId = this.activity.bloodPhoneEdit.getText().toString();
            String projectPlanMainName = this.activity.patientNameEdit.getText().toString();
            if (TextUtils.isEmpty(baseTime)) {
                DialogUtils.showToast(this.activity, "请选择基线时间");
                return;
            }
            if (TextUtils.isEmpty(empId)) {
                DialogUtils.showToast(this.activity, "请输入患者编码");
                return;
            }

            // A queue is required only when the project has plans, queues are enabled and plans
            // were loaded; then both tempStr9 and tempStr10 must be non-empty.
            if (this.activity.hasProjectPlan && this.activity.hasQueue
                    && this.activity.planList != null && this.activity.planList.size() > 0) {
                if (TextUtils.isEmpty(this.activity.tempStr9)) {
                    DialogUtils.showToast(this.activity, "请选择队列");
                    return;
                }
                if (TextUtils.isEmpty(this.activity.tempStr10)) {
                    DialogUtils.showToast(this.activity, "未设置队列编码");
                    return;
                }
            }
            // A missing centerCode blocks saving only when hasCenter and hasProjectPlan are both
            // true, and this toast goes through the activity's own showToast.
            if (TextUtils.isEmpty(this.activity.centerCode)
                    && this.activity.hasCenter && this.activity.hasProjectPlan) {
                this.activity.showToast(this.activity, "未设置中心编码", Toast.LENGTH_SHORT);
                return;
            }

            // The sex value follows the same rule as the search form: empty if neither radio is
            // checked, and girlRadio wins if both are.
            if (this.activity.boyRadio.isChecked()) {
                patientSex = "男";
            }
            if (this.activity.girlRadio.isChecked()) {
                patientSex = "女";
            }

            // Null or empty tag and entity ids become empty strings, so the task receives non-null
            // values for both.
            if (TextUtils.isEmpty(this.activity.tagId)) {
                this.activity.tagId = "";
            }
            if (TextUtils.isEmpty(this.activity.entityId)) {
                this.activity.entityId = "";
            }

            // The diagnosis time is kept on the activity in tempStr1 as well as being passed to
            // the task.
            this.activity.tempStr1 = this.activity.diagnosisTimeText.getText().toString();
            if (TextUtils.isEmpty(this.activity.tempStr1)) {
                this.activity.tempStr1 = "";
            }

            String birthYear = this.activity.birthYearEdit.getText().toString();
            String birthMonth = this.activity.birthMonthEdit.getText().toString();
            String birthDay = this.activity.birthDayEdit.getText().toString();
            String height = this.activity.heightEdit.getText().toString();
            String weight = this.activity.weightEdit.getText().toString();
            String bmi = this.activity.bmiText.getText().toString();
            String temperature = this.activity.temperatureEdit.getText().toString();
            String contactName = this.activity.contactNameEdit.getText().toString();
            String contactPhone = this.activity.contactPhoneEdit.getText().toString();
            String selectId = this.activity.idCardEdit.getText().toString();
            String district = this.activity.addressEdit.getText().toString();
            String orgName = this.activity.workUnitEdit.getText().toString();
            String referName = this.activity.doctorNameEdit.getText().toString();
            String referNo = this.activity.clinicNoEdit.getText().toString();
            String inpNo = this.activity.remarkEdit.getText().toString();
            String bedNo = this.activity.hospitalNoEdit.getText().toString();
            String diseaseDesc = this.activity.bedNoEdit.getText().toString();
            String followSuggestion = this.activity.dischargeDiagnosisEdit.getText().toString();
            String inHospitalbeforeDes = this.activity.provinceEdit.getText().toString();
            String inHospitalAfterdes = this.activity.cityEdit.getText().toString();

            // The tempText values are copied into tempStr4 to tempStr8 just before the call, so
            // the activity holds exactly the values that were submitted.
            this.activity.tempStr4 = this.activity.tempText1;
            this.activity.tempStr5 = this.activity.tempText2;
            this.activity.tempStr6 = this.activity.tempText3;
            this.activity.tempStr7 = this.activity.tempText4;
            this.activity.tempStr8 = this.activity.tempText5;
            this.activity.tempStr2 = this.activity.admissionTimeText.getText().toString();
            this.activity.tempStr3 = this.activity.dischargeTimeText.getText().toString();

            // The arguments are positional, so their order must match the PatientSaveTask
            // constructor; the three "" literals hold positions with no value from this form.
            PatientSaveTask task = new PatientSaveTask(
                    this.activity,
                    this.activity.tagId,
                    patientName,
                    tel,
                    mobile,
                    this.activity.entityId,
                    patientSex,
                    birthday,
                    patientAge,
                    diseaseName,
                    this.activity.tempStr1,
                    birthYear,
                    birthMonth,
                    birthDay,
                    height,
                    weight,
                    bmi,
                    temperature,
                    contactName,
                    contactPhone,
                    this.activity.tempStr4,
                    selectId,
                    this.activity.tempStr5,
                    this.activity.tempStr6,
                    this.activity.tempStr7,
                    this.activity.tempStr8,
                    inHospitalbeforeDes,
                    inHospitalAfterdes,
                    orgName,
                    referName,
                    referNo,
                    bedNo,
                    diseaseDesc,
                    "",
                    followSuggestion,
                    "",
                    "",
                    inpNo,
                    this.activity.tempStr2,
                    this.activity.tempStr3,
                    district,
                    this.activity.projectId,
                    baseTime,
                    empId,
                    this.activity.tempStr9,
                    projectId,
                    projectPlanMainName,
                    this.activity.projectOwnType,
                    this.activity.patientSerialNum,
                    this.activity.manageOn);
            // Unlike the dictionary fetch, the save shows a progress indicator;
            // ReqPatientSaveCallback then shows the server message and closes the screen only on
            // success.
            task.setShowProgress(true);
            task.setListener(new ReqPatientSaveCallback(this));
            task.execute();
        }
    }
}
