/*
 * Checks with org.json that the text is a JSON object, then binds it to a Patient with fastjson. A
 * JSONException is logged and the method returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	找患者
 *
 */
public class PatientParser3 extends BaseParser{

	@Override
	public BaseBean parse(String json) {
		Patient pbean = new Patient();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if( jsonObject != null ){
				pbean = JSON.parseObject(json, Patient.class);
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			pbean = null;
		}
		return pbean;
	}

	@Override
	public void handleIntent(Intent intent) {
		
	}

}
