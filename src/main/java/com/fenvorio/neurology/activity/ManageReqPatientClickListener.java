/*
 * Handles taps on the add-patient form of ManageReqPatientActivity by comparing the clicked view
 * with the activity's fields and opening the matching picker, dialog, popup or screen. Expanding
 * the extra-information section starts a DictionaryTagTask, whose ReqPatientListCallback builds
 * the education, nation, occupation and marriage popups; the relationship popup is rebuilt
 * locally. The submit button validates the required fields and copies the popup selections stored
 * by PatientSelectItemClickListener2 into the activity's save fields. It then hands everything to
 * PatientSaveTask, whose result ReqPatientSaveCallback handles.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.DictionaryTagTask;
import com.fenvorio.neurology.task.PatientSaveTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.PhoneUtils;

import java.util.ArrayList;

/**点击事件*/
class ManageReqPatientClickListener implements View.OnClickListener {

    final ManageReqPatientActivity activity;

    ManageReqPatientClickListener(final ManageReqPatientActivity manageReqPatientActivity) {
        this.activity = manageReqPatientActivity;
    }

    @Override
    public void onClick(View view) {
        if (view == this.activity.backImage) {
            this.activity.finish();
        } else if (view == this.activity.contactPersonText) {
            // 联系人姓名
            Intent contactPersonIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Request code 2001 marks the contact picked from the system contacts list when the
            // result comes back.
            this.activity.startActivityForResult(contactPersonIntent, 2001);
        } else if (view == this.activity.labelLayout) {
            // 加标签的按钮
            Intent intent = new Intent(this.activity, LableActivity.class);
            // The launching screen's name is passed under the "activity" extra.
            intent.putExtra("activity", "ManageReqPatientActivity");
            // Existing tag ids are sent only when they are not the empty string.
            if (!"".equals(this.activity.tagIds)) {
                intent.putExtra("tagids", this.activity.tagIds);
            }
            // Request code 120 identifies the label screen's result.
            this.activity.startActivityForResult(intent, 120);
        } else if (view == this.activity.switchKnobImage) {
            // Flips the switch state and lets updateSwitch redraw it; the value is sent later as
            // the switchOn argument when saving.
            this.activity.switchOn = !this.activity.switchOn;
            this.activity.updateSwitch();
        } else if (view == this.activity.birthdayLayout) {
            // initBirthDate runs only on the first tap, guarded by the editing flag, so later taps
            // reopen the dialog without calling it again.
            if (!this.activity.editing) {
                this.activity.editing = true;
                this.activity.initBirthDate();
            }
            this.activity.showBirthDialog();
        } else if (view == this.activity.diseaseLayout) {
            // 疾病组
            Intent intent = new Intent(this.activity, SetDocEntityNameActivity.class);
            // The current entityId is passed along, and request code 130 identifies this screen's
            // result.
            intent.putExtra("Entityids", this.activity.entityId);
            intent.putExtra("forresult", "SetDocEntityNameActivity");
            this.activity.startActivityForResult(intent, 130);
        } else if (view == this.activity.moreInfoLayout) {
            // 更多信息
            this.activity.initialized = !this.activity.initialized;
            // initialized tracks whether the extra section is open; each tap flips it, and this
            // branch opens the section, swaps the arrow to the up image and scrolls.
            if (this.activity.initialized) {
                this.activity.moreArrowImage.setBackgroundResource(R.drawable.up_yerlow);
                this.activity.moreInfoContainer.setVisibility(View.VISIBLE);
                // scrollview自动滚动
                this.activity.scrollView.smoothScrollBy(500, 500);
                // 初始化患者信息选项
                DictionaryTagTask dictionaryTagTask = new DictionaryTagTask(this.activity);
                // The dictionary request runs on every expand without a progress dialog; its
                // callback fills the four server-backed popups.
                dictionaryTagTask.setShowProgress(false);
                dictionaryTagTask.setListener(new ReqPatientListCallback(this));
                dictionaryTagTask.execute();
                // 与患者本人关系的六个固定选项，每次展开重建列表
                this.activity.diseaseOptions = new ArrayList<ReqPatientSelect>();
                // Each fixed option carries only a name and no id, which is why the relationship
                // selection is stored by name.
                ReqPatientSelect fuqi = new ReqPatientSelect();
                fuqi.setName("夫妻");
                this.activity.diseaseOptions.add(fuqi);
                ReqPatientSelect fuzi = new ReqPatientSelect();
                fuzi.setName("父子");
                this.activity.diseaseOptions.add(fuzi);
                ReqPatientSelect funv = new ReqPatientSelect();
                funv.setName("父女");
                this.activity.diseaseOptions.add(funv);
                ReqPatientSelect muzi = new ReqPatientSelect();
                muzi.setName("母子");
                this.activity.diseaseOptions.add(muzi);
                ReqPatientSelect munv = new ReqPatientSelect();
                munv.setName("母女");
                this.activity.diseaseOptions.add(munv);
                ReqPatientSelect qita = new ReqPatientSelect();
                qita.setName("其他");
                this.activity.diseaseOptions.add(qita);
                // A fresh ListView is made on each expand and bound by setupListView to
                // contactLabelText, replacing the relationship popup list.
                this.activity.diseasePopupList = new ListView(this.activity);
                this.activity.setupListView(this.activity.diseaseOptions, this.activity.contactLabelText, this.activity.diseasePopupList);
            } else {
                // Collapsing swaps the arrow back to the down image and hides the section.
                this.activity.moreArrowImage.setBackgroundResource(R.drawable.down_yerlow);
                this.activity.moreInfoContainer.setVisibility(View.GONE);
                this.activity.scrollView.smoothScrollBy(-500, 0);
            }
        } else if (view == this.activity.diagnosisLayout) {
            // 诊断日期
            this.activity.showDiagnosisDialog();
        } else if (view == this.activity.contactLabelText) {
            // 与患者本人关系的选择
            this.activity.showPopup(this.activity.contactLabelText, this.activity.diseasePopupList);
        } else if (view == this.activity.educationText) {
            // 学历选择
            this.activity.showPopup(this.activity.educationText, this.activity.labelPopupList);
        } else if (view == this.activity.nationText) {
            // 民族选择
            this.activity.showPopup(this.activity.nationText, this.activity.genderPopupList);
        } else if (view == this.activity.admissionLabelText) {
            // 职业选择
            this.activity.showPopup(this.activity.admissionLabelText, this.activity.agePopupList);
        } else if (view == this.activity.maritalText) {
            // 婚姻状况选择
            this.activity.showPopup(this.activity.maritalText, this.activity.onsetPopupList);
        } else if (view == this.activity.admissionText) {
            // 住院时间
            this.activity.showAdmissionDialog();
        }else if (view == this.activity.dischargeText) {
            // 出院时间
            this.activity.showDischargeDialog();
        } else if (view == this.activity.submitButton) {
            // 保存按钮
            String phone = this.activity.phoneEdit.getText().toString();
            // Field values are read up front; only name and phone are required, and age falls back
            // to "0" when left blank.
            String mobilePhone = this.activity.mobilePhoneEdit.getText().toString();
            String name = this.activity.nameEdit.getText().toString();
            String birthday = this.activity.birthdayText.getText().toString();
            String onsetDate = this.activity.onsetText.getText().toString();
            String age = this.activity.ageEdit.getText().toString();
            if (TextUtils.isEmpty(age)) {
                age = "0";
            }
            String sex = "";
            // Checks run in the order name, phone, phone format, then email further down; the
            // first failure shows a toast and returns before anything is saved.
            if (TextUtils.isEmpty(name)) {
                DialogUtils.showToast(this.activity, "请输入患者名称");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showToast(this.activity, "请输入手机号");
                return;
            }
            if (!PhoneUtils.isMobileNumber(phone)) {
                DialogUtils.showToast(this.activity, "请输入正确的手机号");
                return;
            }
            // sex stays "" when neither radio is checked; the girl check runs second, so it wins
            // if both report checked.
            if (this.activity.boyRadio.isChecked()) {
                sex = "男";
            }
            if (this.activity.girlRadio.isChecked()) {
                sex = "女";
            }
            // TextUtils.isEmpty is also true for null, so these turn a missing tagIds or entityId
            // into "" before sending.
            if (TextUtils.isEmpty(this.activity.tagIds)) {
                this.activity.tagIds = "";
            }
            if (TextUtils.isEmpty(this.activity.entityId)) {
                this.activity.entityId = "";
            }
            // diseaseName is re-read from the diagnosis text at save time rather than kept from
            // earlier picks.
            this.activity.diseaseName = this.activity.diagnosisText.getText().toString();
            if (TextUtils.isEmpty(this.activity.diseaseName)) {
                this.activity.diseaseName = "";
            }
            String bcYear = this.activity.bcYearEdit.getText().toString();
            String bcMonth = this.activity.bcMonthEdit.getText().toString();
            String bcDay = this.activity.bcDayEdit.getText().toString();
            String heightText = this.activity.heightEdit.getText().toString();
            String weightText = this.activity.weightEdit.getText().toString();
            String bmi = this.activity.bmiText.getText().toString();
            String temperature = this.activity.temperatureEdit.getText().toString();
            String emailText = this.activity.emailEdit.getText().toString();
            String wechatText = this.activity.wechatEdit.getText().toString();
            String qqText = this.activity.qqEdit.getText().toString();
            // Email is optional: it is validated only when something was typed.
            if (!TextUtils.isEmpty(emailText)&&!PhoneUtils.isEmail(emailText)) {
                DialogUtils.showToast(this.activity, "请输入正确的邮箱地址");
                return;
            }
            String contactPersonNameText = this.activity.contactNameEdit.getText().toString();
            String contactPersonPhoneText = this.activity.contactPhoneEdit.getText().toString();
            String idCard = this.activity.idCardEdit.getText().toString();
            String addressText = this.activity.addressEdit.getText().toString();
            String workUnit = this.activity.workUnitEdit.getText().toString();
            String doctorText = this.activity.doctorNameEdit.getText().toString();
            String outpatientNoText = this.activity.outpatientNoEdit.getText().toString();
            String remarkText = this.activity.remarkEdit.getText().toString();
            String inpatientNoText = this.activity.inpatientNoEdit.getText().toString();
            String zhenduanText = this.activity.caseNoEdit.getText().toString();
            String admissionToHospital = this.activity.dischargeDiagnosisEdit.getText().toString();
            String leaveHospitalText = this.activity.systolicEdit.getText().toString();
            String inHospital = this.activity.diastolicEdit.getText().toString();

            // The popup selections saved by PatientSelectItemClickListener2 move into the fields
            // sent to the server. The relationship name goes into labelName, and the education,
            // nation, occupation and marriage ids go into labelIds, contactName, contactPhone and
            // projectName.
            this.activity.labelName = this.activity.nameValue;
            this.activity.labelIds = this.activity.phoneValue;
            this.activity.contactName = this.activity.sexValue;
            this.activity.contactPhone = this.activity.addressValue;
            this.activity.projectName = this.activity.remarkValue;
            // Admission and discharge dates are re-read from their text views, the same fields the
            // two date listeners compare against.
            this.activity.diseaseCode = this.activity.admissionText.getText().toString();
            this.activity.onsetCode = this.activity.dischargeText.getText().toString();

            // Arguments are matched to PatientSaveTask by position, including the three "" slots, so
            // the order must not change.
            PatientSaveTask patientSaveTask = new PatientSaveTask(this.activity, this.activity.tagIds, name, phone, mobilePhone, this.activity.switchOn,
                    this.activity.entityId, sex, birthday, age, onsetDate, this.activity.diseaseName, bcYear, bcMonth, bcDay, heightText, weightText, bmi
                    , temperature, contactPersonNameText, contactPersonPhoneText
                    , this.activity.labelName, idCard, this.activity.labelIds, this.activity.contactName, this.activity.contactPhone,
                    leaveHospitalText, inHospital
                    , this.activity.projectName, workUnit, doctorText, outpatientNoText,
                    inpatientNoText, zhenduanText, "", admissionToHospital, "",
                    "", remarkText/* 备注 */, this.activity.diseaseCode,
                    this.activity.onsetCode, addressText/* 地址 */, emailText, wechatText, qqText);
            // Saving shows a progress dialog, unlike the background lookups in this class, and
            // ReqPatientSaveCallback receives the outcome.
            patientSaveTask.setShowProgress(true);
            patientSaveTask.setListener(new ReqPatientSaveCallback(this));
            patientSaveTask.execute();

        }

    }

}
