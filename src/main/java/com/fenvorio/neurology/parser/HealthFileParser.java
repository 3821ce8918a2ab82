/*
 * Extracts the HealthFile object from the response's map into a Patient; when map has no
 * HealthFile key, a new empty Patient is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthFileParser  extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		
		Patient bean = new Patient();
		
		try {
			JSONObject json = new JSONObject(response);
			if (json != null) {
				
				JSONObject healthFile = json.getJSONObject("map");
				
				if (healthFile.has("HealthFile")) {
					
					 JSONObject s = healthFile.getJSONObject("HealthFile");
					if(s != null){
						bean = JSON.parseObject(s.toString(), Patient.class);
					}
					
				}
				
			}
		} catch (JSONException e) {
			// A JSON error, such as a missing map, is only logged, and the Patient created at the
			// start is returned instead of null.
			LogUtil.error(tag, e.toString());
					}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {}
	
}
