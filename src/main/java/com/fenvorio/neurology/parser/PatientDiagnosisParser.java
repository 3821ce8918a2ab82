/*
 * Builds one PatientDiagnosis from a detail object. Top-level patient fields are read first, then
 * the referral object, then the diagnosis object, and each step overwrites fields that an earlier
 * step set. Doctors from doctorList go into a list attached to the bean before parsing. Malformed
 * JSON returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientDiagnosisParser extends BaseParser {
	@Override
	public BaseBean parse(String content) {
		PatientDiagnosis bean = new PatientDiagnosis();
		List<DoctorForZZ> list = new ArrayList<>();
		// Attaching the list first means a returned bean carries a non-null doctor list even when
		// doctorList is absent.
		bean.setForZZs(list);
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {

				// optString yields an empty string for a missing key, so absent fields become
				// blank rather than null.
				bean.setPatientName(json.optString("patientName"));
				bean.setSex(json.optString("sex"));
				bean.setAge(json.optString("age"));
				bean.setGoodEntityName(json.optString("goodEntityName"));
				bean.setLocalPic(json.optString("localPic"));
				if (json.optJSONObject("referral") != null) {
					// optJSONObject returns null if "referral" is present but not an object, so
					// such a value is skipped.
					JSONObject js = json.optJSONObject("referral");
					// Fields absent from referral are set to empty strings, which overwrites the
					// top-level age, sex, goodEntityName and patientName read above.
					bean.setApplyId(js.optString("applyId"));
					bean.setApplyDate(js.optString("applyDate"));
					bean.setApplyName(js.optString("applyName"));
					bean.setApplyCellphone(js.optString("applyCellphone"));
					bean.setDoctorName(js.optString("doctorName"));
					bean.setCellphone(js.optString("cellphone"));
					bean.setNewlyReferralDate(js.optString("newlyReferralDate"));
					bean.setInitialReferral(js.optString("initialReferral"));
					bean.setInitialSuggest(js.optString("initialSuggest"));
					bean.setPatientId(js.optString("patientId"));
					bean.setProjectId(js.optString("projectId"));
					bean.setProjectPatientId(js.optString("projectPatientId"));
					bean.setHavePlanFlag(js.optString("havePlanFlag"));
					// optBoolean gives false when the flag is missing.
					bean.setPublicCellphoneFlag(js.optBoolean("publicCellphoneFlag"));
					bean.setAge(js.optString("age"));
					bean.setSex(js.optString("sex"));
					bean.setGoodEntityName(js.optString("goodEntityName"));
					bean.setGoodEntityIds(js.optString("goodEntityIds"));
					bean.setPicMap(js.optString("picMap"));
					bean.setRemark(js.optString("remark"));
					// referralFlag is read only from referral; the diagnosis block leaves it
					// untouched.
					bean.setReferralFlag(js.optString("referralFlag"));
					bean.setPatientName(js.optString("patientName"));

				}
				if (json.optJSONObject("diagnosis") != null) {
					JSONObject js = json.optJSONObject("diagnosis");
					// Because this block runs after referral, a response holding both objects ends
					// with the diagnosis values for every field they share.
					bean.setApplyDate(js.optString("applyDate"));
					bean.setApplyId(js.optString("applyId"));
					bean.setApplyName(js.optString("applyName"));
					bean.setApplyCellphone(js.optString("applyCellphone"));
					// appointDateStr is read only in this block.
					bean.setAppointDateStr(js.optString("appointDateStr"));
					bean.setDoctorName(js.optString("doctorName"));
					bean.setCellphone(js.optString("cellphone"));
					// Diagnosis values reuse the referral setters: newlyDiagnosisDate fills
					// NewlyReferralDate and initialDiagnosis fills InitialReferral, replacing any
					// referral values.
					bean.setNewlyReferralDate(js.optString("newlyDiagnosisDate"));
					bean.setInitialReferral(js.optString("initialDiagnosis"));
					bean.setInitialSuggest(js.optString("initialSuggest"));
					bean.setPatientId(js.optString("patientId"));
					bean.setProjectId(js.optString("projectId"));
					bean.setProjectPatientId(js.optString("projectPatientId"));
					bean.setHavePlanFlag(js.optString("havePlanFlag"));
					bean.setPublicCellphoneFlag(js.optBoolean("publicCellphoneFlag"));
					bean.setAge(js.optString("age"));
					bean.setSex(js.optString("sex"));
					bean.setGoodEntityName(js.optString("goodEntityName"));
					bean.setGoodEntityIds(js.optString("goodEntityIds"));
					bean.setPicMap(js.optString("picMap"));
					bean.setRemark(js.optString("remark"));
					bean.setPatientName(js.optString("patientName"));
				}
				if(json.has("doctorList")){
					// optString returns an array value as its JSON text, which fastjson then maps
					// to DoctorForZZ objects; isEmpty skips a null or empty result.
					String ed = json.optString("doctorList");
					List<DoctorForZZ> list1 = JSON.parseArray(ed, DoctorForZZ.class);
					if (!isEmpty(list1)) {
						list.addAll(list1);
					}
				}
			}
		} catch (JSONException e) {
			bean = null;
			LogUtil.error(tag, e.getMessage());
		}
		return bean;

	}

	@Override
	public void handleIntent(Intent i) {
	}
}
