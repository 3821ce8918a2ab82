/*
 * Dispatches clicks for ManagePatientInfoUpdataActivity by comparing the clicked view by reference
 * with the activity's fields. Some clicks open other screens for a result: tags use request code
 * 120, disease names 130 and a contact pick 2001. Others open pickers or popup lists owned by the
 * activity. The toggle for the extra section loads the option dictionaries through
 * DictionaryTagTask and PatientOptionsCallback. The save button validates the name and phone,
 * copies field values and selections onto the activity, and sends them with PatientUpdateTask,
 * whose result goes to SaveResultCallback.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.DictionaryTagTask;
import com.fenvorio.neurology.task.PatientUpdateTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.PhoneUtils;

class ManagePatientInfoClickListener2 implements View.OnClickListener {
    final ManagePatientInfoUpdataActivity activity;
    
	
	ManagePatientInfoClickListener2(ManagePatientInfoUpdataActivity activity){
	    this.activity=activity;
	  }

	public void onClick(View v) {
		if (v == activity.backIcon) {
			activity.finish();
		} else if (v == activity.labelLayout) {
			Intent intent = new Intent(activity, LableActivity.class);
			intent.putExtra("activity", "ManageReqPatientActivity");
			// Tag ids are passed unless they equal the empty string, so the label screen opens
			// with no preselection only in that case.
			if(!"".equals(activity.tagIds)){
				intent.putExtra("tagids", activity.tagIds);
			}
			
			activity.startActivityForResult(intent, 120);
		} else if (v == activity.genduoLayout) {
			// hasChanged is the expanded flag for the extra section. Each click flips it, and the
			// branch below then shows or hides the section and swaps the arrow icon.
			activity.hasChanged = !activity.hasChanged;
			if (activity.hasChanged) {
				activity.genduoIcon.setBackgroundResource(R.drawable.up_yerlow);
				activity.genduoInfoLayout.setVisibility(View.VISIBLE);
				activity.scrollView.smoothScrollBy(500, 500);
				
				// The option lists are requested on every expansion, without a progress dialog.
				// PatientOptionsCallback reuses lists it already filled.
				DictionaryTagTask dictionaryTagTask = new DictionaryTagTask(activity);
				dictionaryTagTask.setShowProgress(false);
				dictionaryTagTask.setListener(new PatientOptionsCallback(this));
				dictionaryTagTask.execute();
			} else {
				activity.genduoIcon.setBackgroundResource(R.drawable.down_yerlow);
				activity.genduoInfoLayout.setVisibility(View.GONE);
				activity.scrollView.smoothScrollBy(-500, 0);
			}
		} else if (v == activity.phoneContactText) {
			// 从通讯录选择联系人
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			activity.startActivityForResult(intent, 2001);
		} else if (v == activity.birthdayLayout) {
			activity.showBirthdayPicker();
		} else if (v == activity.diseaseLayout) {
			Intent intent = new Intent(activity, SetDocEntityNameActivity.class);
			intent.putExtra("Entityids", activity.goodEntityIds);
			intent.putExtra("forresult", "SetDocEntityNameActivity");
			activity.startActivityForResult(intent, 130);
		} else if (v == activity.diagnosisLayout) {
			// initSureTime runs only while the activity's initializing flag is set, just before
			// the diagnosis time picker opens.
			if (activity.initializing) {
				activity.initSureTime();
			}
			activity.showSureTimePicker();
		} else if (v == activity.linkRelationText) {
			// Each popup text field is paired with its own ListView, the same pairing
			// PatientOptionsCallback uses when it sets the lists up.
			activity.showPopupList(activity.linkRelationText, activity.popupListView);
		} else if (v == activity.degreeText) {
			activity.showPopupList(activity.degreeText, activity.popupListView2);
		} else if (v == activity.nationText) {
			activity.showPopupList(activity.nationText, activity.popupListView3);
		} else if (v == activity.occupationText) {
			activity.showPopupList(activity.occupationText, activity.dictionaryListView);
		} else if (v == activity.marriageText) {
			activity.showPopupList(activity.marriageText, activity.popupListView4);
		} else if (v == activity.admissionTimeText) {
			activity.showStartDatePicker();
		} else if (v == activity.dischargeTimeText) {
			activity.showEndDatePicker();
		} else if (v == activity.patientButton) {
			// Save path. Validation runs in order: name present, phone present, phone format. The
			// first failure shows a toast and returns without saving.
			String phoneTxt = activity.phoneEdit.getText().toString();
			String cellPhoneText = activity.cellPhoneEdit.getText().toString();
			
			String patientNameText=activity.nameEdit.getText().toString();       //患者姓名
			String patientBirthdayText=activity.birthdayText.getText().toString();  // 生日
			String patientReamkText =activity.diagnosisText.getText().toString();  //备注
			
			activity.goodEntityName=activity.diseaseItemText.getText().toString();   // 病名
			
			if (TextUtils.isEmpty(patientNameText)) {
			    DialogUtils.showToast(activity,"\u8bf7\u8f93\u5165\u60a3\u8005\u540d\u79f0");
				return;
			}else if (TextUtils.isEmpty(phoneTxt)) {
				DialogUtils.showToast(activity,"\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
				return;
			} else if( !PhoneUtils.isMobileNumber(phoneTxt)){
				DialogUtils.showToast(activity,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
				return;
			}else {
				// Sex stays empty when neither radio is checked. The girl radio is tested last, so
				// its value wins if both report checked.
				String patientSexText="";            //患者性别
				if (activity.boyRadio.isChecked()) {
					patientSexText = "\u7537";
				}
				if (activity.girlRadio.isChecked()) {
					patientSexText = "\u5973";
				}
				
				// Null or empty optional values are turned into the empty string, so the update
				// task receives non-null strings for these fields.
				if(TextUtils.isEmpty(activity.tagIds)){   //标签
			    	activity.tagIds="";
			    }
			    if(TextUtils.isEmpty(activity.goodEntityIds)){   // 病名
			    	activity.goodEntityIds="";
			    }
			    if(TextUtils.isEmpty(activity.goodEntityName)){
			    	activity.goodEntityName="";
			    }
			    // The diagnosis time and both hospital dates are re-read from their text views,
			    // replacing whatever the pickers stored on the activity.
			    activity.sureTime=activity.diagnosisTimeText.getText().toString();
			    if(TextUtils.isEmpty(activity.sureTime)){
			    	activity.sureTime="";
			    }
			    activity.hospitalStartDateStr=activity.admissionTimeText.getText().toString();
			    if(TextUtils.isEmpty(activity.hospitalStartDateStr)){
			    	activity.hospitalStartDateStr="";
			    }
			    activity.hospitalEndDateStr=activity.dischargeTimeText.getText().toString();
			    if(TextUtils.isEmpty(activity.hospitalEndDateStr)){
			    	activity.hospitalEndDateStr="";
			    }
				
				String diseaseCourseYearText=activity.birthCourseYearEdit.getText().toString();    // 病程 年
				String diseaseCurseMonthText=activity.birthCourseMonthEdit.getText().toString();	 // 病程 月
				String diseaseCurseMDayText=activity.birthCourseDayEdit.getText().toString();	   // 病程 日
				
				String patientHeight=activity.heightEdit.getText().toString();                    //身高
				String patientWeight=activity.weightEdit.getText().toString();				     //体重
				String patientPMI=activity.bmiText.getText().toString();                          //BMI
				String patientTemperature=activity.temperatureEdit.getText().toString();          //体温
				
				String contactPersonText=activity.linkNameEdit.getText().toString(); 
				String contactPhoneText=activity.linkPhoneEdit.getText().toString(); 
				
				
				String number =  activity.idCardEdit.getText().toString();         // 身份证号
				
				String addressText= activity.addressEdit.getText().toString();      //联系地址
				String companyText = activity.workUnitEdit.getText().toString();    //工作单位
				String jobNumText  = activity.doctorNameEdit.getText().toString();
				String createNumText = activity.clinicNumEdit.getText().toString();
				
				String remarktText =  activity.remarkEdit.getText().toString();          //患者备注
				
				String hospitalNumber =  activity.inpatientNumEdit.getText().toString();   //住院号
				String bedNumber =  activity.bedNumEdit.getText().toString();              //床号
				String dischargeTime =  activity.outDiagnosisEdit.getText().toString();
				
				
				String provinceName = activity.provinceEdit.getText().toString();
				String cityName = activity.cityEdit.getText().toString();          //城市
				activity.email=activity.insuranceText.getText().toString();
				activity.wechat=activity.wechatText.getText().toString();   
				activity.qq=activity.qqText.getText().toString();  
				
				// Popup selections were recorded in the *Selected* and linkRelationName fields by
				// the item click listeners; here they are copied into the fields handed to
				// PatientUpdateTask.
				activity.linkRelation=activity.linkRelationName;                                     //关系
				activity.degreeId=activity.degreeSelectedId;                                          //文化程度
				activity.nationId=activity.nationSelectedId;                                          //民族
				activity.occupationId = activity.tagSelectedId;                            //职业
				activity.marriageId=activity.marriageSelectedId;                                    // 婚姻状态
				
				
				
				// The task takes a long list of positional arguments, many of them strings, so
				// swapping two still compiles but fills the wrong fields. certificateCode and
				// contactPerson come from activity fields that this click does not read from the
				// form.
				PatientUpdateTask patientUpdateTask = new PatientUpdateTask(activity, activity.patient.getId(), activity.patient.getPatientId(), patientNameText, patientSexText, patientBirthdayText,
						activity.goodEntityIds, activity.goodEntityName , patientReamkText, activity.sureTime, activity.certificateCode, phoneTxt, cellPhoneText,
						activity.contactPerson, addressText, activity.occupationId, remarktText, diseaseCourseYearText, diseaseCurseMonthText, diseaseCurseMDayText, patientHeight, patientWeight, patientPMI, patientTemperature,
						contactPersonText, contactPhoneText, activity.linkRelation, number, activity.degreeId, activity.nationId, companyText, jobNumText, createNumText, activity.tagIds,
						hospitalNumber, bedNumber, activity.hospitalStartDateStr, activity.hospitalEndDateStr, dischargeTime, activity.email, activity.wechat,activity.qq, activity.marriageId, provinceName, cityName);

				// SaveResultCallback shows the returned message and closes the screen when the
				// save succeeds.
				patientUpdateTask.setListener(new SaveResultCallback(this));
				patientUpdateTask.execute();
			}
		} else if (v == activity.patientOutButton) {
			// Leaves the screen without saving anything.
			activity.finish();
		}
	}
}
