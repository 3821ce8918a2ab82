/*
 * Validates the response as a JSON object with org.json, then lets fastjson map the whole string
 * to a Patient; invalid JSON is logged and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientParser extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		BaseBean bean = new Patient();
		try {
			JSONObject json = new JSONObject(response);
			if(json != null){
				bean = JSON.parseObject(response, Patient.class);
				
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			bean = null;
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {
	}


}
