/*
 * Reads map.doctorPatient into a Patient and map.demographic into a Demographic, then attaches
 * both to one SingerDoctorPatient. Each section is optional: when a key is missing, that setter is
 * simply not called.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Demographic;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.SingerDoctorPatient;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientDemographicParser extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		
		// These defaults stay local and reach the bean only through the setters below; they are
		// never attached when their key is absent.
		Patient patient = new Patient();
		Demographic demographic = new Demographic();
		SingerDoctorPatient bean = new SingerDoctorPatient();
		
		try {
			
			JSONObject json = new JSONObject(response);
			if(json != null){
				
				// getJSONObject throws when map is missing or is not an object; the error is only
				// logged, and the bean is returned with whatever parts were set before the
				// failure.
				JSONObject  data = json.getJSONObject("map");
			
				if(data.has("doctorPatient")){
					
					JSONObject patientInfo = data.getJSONObject("doctorPatient");
					if(patientInfo != null){
						
						patient = JSON.parseObject(patientInfo.toString(), Patient.class);
						
						bean.setPatient(patient);
					}
				}
				
				if(data.has("demographic")){
					
					JSONObject demographicInfo =  data.getJSONObject("demographic");
					if(demographicInfo != null){
						
						demographic = JSON.parseObject(demographicInfo.toString(), Demographic.class);
						bean.setDemographic(demographic);
					}
					
				}
			}
			
		} catch (JSONException e) {
			
			LogUtil.error(tag, e.toString());
		}
		
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {
		
	}

}
