/*
 * Reads success and content from a result object into a BaseBean, and if its map object has
 * patientId, stores that as the bean's id.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientIdResponseParser extends BaseParser{

	@Override
	public void handleIntent(Intent i) {
	}

	@Override
	public BaseBean parse(String content) {
		BaseBean base = new BaseBean();
		JSONObject json;
		try {
			json = new JSONObject(content);
			base = new BaseBean();
			if (json != null) {
				String success = json.getString("success");
				String content2 = json.getString("content");

                // getJSONObject throws when map is missing, so a response without map yields null
                // whatever its success value.
                JSONObject json2= json.getJSONObject("map");
                if(json2.has("patientId")) {
                    base.setId(json2.getString("patientId"));
                }

				base.setContent(content2);
				base.setSuccess(success);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			base = null;
		}
		return base;
	}

}
