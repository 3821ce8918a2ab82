/*
 * Fills a PatientNumber with a serial number, group and project codes, four project flags and a
 * list of ProjectPlanBean items taken from projectPlanMainList. Every read uses an opt getter, so
 * absent keys give empty strings or false instead of failing.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientNumber;
import com.fenvorio.neurology.bean.ProjectPlanBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientNumberParser extends BaseParser{

	@Override
	public BaseBean parse(String json) {
		PatientNumber bean = new PatientNumber();
		List<ProjectPlanBean> list = new ArrayList<ProjectPlanBean>();
		// The list is attached before parsing and filled in place, so a successful result carries
		// a non-null list. It is empty when projectPlanMainList is missing or empty.
		bean.setProjectPlanMainList(list);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if( jsonObject  != null ){
				bean.setPatientSerialNum(jsonObject.optString("patientSerialNum"));
				bean.setGroupNumber(jsonObject.optString("groupNumber"));
				bean.setProjectCode(jsonObject.optString("projectCode"));
				bean.setProjectFlag(jsonObject.optBoolean("projectFlag"));
				bean.setProjectEncodingFlag(jsonObject.optBoolean("projectEncodingFlag"));
				bean.setProjectPlanMainFlag(jsonObject.optBoolean("projectPlanMainFlag"));
				bean.setProjectAuthorizeFlag(jsonObject.optBoolean("projectAuthorizeFlag"));
				JSONArray jsonArray = jsonObject.optJSONArray("projectPlanMainList");
				if( jsonArray != null && jsonArray.length()>0){
					List<ProjectPlanBean> temp = JSON.parseArray(jsonArray.toString(), ProjectPlanBean.class);
					list.addAll(temp);
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			// Only text that is not a JSON object reaches this catch, since the opt getters do not
			// throw; the caller then receives null.
			bean = null;
		}
		
		return bean;
	}

	@Override
	public void handleIntent(Intent intent) {
		
	}
}
