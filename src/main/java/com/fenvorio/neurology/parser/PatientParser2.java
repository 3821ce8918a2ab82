/*
 * Takes the map entry of a JSON object response and binds it to a Patient with fastjson. A
 * response without map returns an empty Patient; invalid JSON logs the error and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientParser2 extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String resultStr) {
		Patient user = new Patient();
		JSONObject jObject;
		try {
			jObject = new JSONObject(resultStr);

			if (jObject != null) {
				if (jObject.has("map")) {
					// optString yields the nested object's JSON text, which fastjson then reads.
					String map = jObject.optString("map");
					user = JSON.parseObject(map.toString(),
							Patient.class);
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			user = null;
		}

		return user;
	}

}
